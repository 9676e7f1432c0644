/*
 * Reads phone contacts through the Android contacts provider. getContacts bulk-loads every name
 * and number, cleans each number to digits and drops any that fail the format check. pickContact
 * opens the system picker, and getContactFromIntent reads the chosen entry from the returned
 * result. Both reading methods return null when the provider gives no cursor.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obtaren.bean.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    /**
     * Request code used by pickContact; a result should match it before being passed to
     * getContactFromIntent.
     */
    public static final int SELECT_CONTACT_REQUEST_CODE = 100;

    public static List<Contact> getContacts(Context context) {
        List<Contact> contactList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int numberIndex;
        int nameIndex;
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String name = cursor.getString(nameIndex);
            String mobile = cursor.getString(numberIndex);

            // Drops a leading plus, and spaces and dashes are removed afterwards, so "+1 555-0100"
            // ends as "15550100" before normalizeMobile runs.
            if (mobile.startsWith("+")) {
                mobile = mobile.substring(1, mobile.length());
            }
            if (mobile.startsWith("+86")) {
                mobile = mobile.substring(2, mobile.length());
            }
            mobile = mobile.replaceAll("\\s", "");
            mobile = mobile.replaceAll("-", "");

            contactList.add(new Contact(name, MobileOperatorUtils.normalizeMobile(mobile)));
        }
        cursor.close();

        // Keeps only entries whose normalized phone is all digits and at most 11 long, an empty
        // string included; i-- compensates for the index shift after each removal.
        for (int i = 0; i < contactList.size(); i++) {
            if (!contactList.get(i).getPhone().matches("\\d{0,11}")) {
                contactList.remove(i);
                i--;
            }
        }
        return contactList;

    }

    public static void pickContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, SELECT_CONTACT_REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    public static String[] getContactFromIntent(final Activity activity, Intent data) {
        String number = "";
        String contactName = "";
        String[] mobile_name = null;

        //拿到指定联系人的URI
        Uri contactData = data.getData();
        if (null == contactData) {
            return null;
        }

        // managedQuery ties the cursor's lifecycle to the activity, which is why this cursor is
        // not closed here.
        Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
        if (null == cursor) {
            return null;
        }

        if (cursor.moveToFirst()) {
            mobile_name = new String[]{"", ""};
            //获得拥有电话的联系人
            String hasPhone = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER holds "1" or "0"; only "1" leads to the phone lookup, and otherwise
            // the method returns null.
            if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                Cursor phones = activity.getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // When the contact has several numbers, each row overwrites the previous one, so
                // the last row's name and number are returned as {name, number}.
                while (phones.moveToNext()) {
                    number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                }
                phones.close();
                mobile_name[0] = contactName;
                mobile_name[1] = number;
                return mobile_name;
            }
        }
        return null;
    }
}
