/*
 * Stand-in for the phone's contacts (the Contacts provider, authority com.android.contacts), on
 * Robolectric's ContentResolver: a run adds entries, and it answers the phone-number table (all
 * numbers, or one contact's by "contact_id = ?") and a contact's own row (the Uri the contact
 * picker hands back: its _id and has_phone_number).
 */
package stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PhoneBook extends ContentProvider {
    private final List<String[]> entries = new ArrayList<>();

    public static PhoneBook install() {
        return Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get();
    }

    /** Adds a contact with one number; answers the contact's Uri, as the picker returns it. */
    public Uri add(String name, String number) {
        entries.add(new String[]{name, number});
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, entries.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPath().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.getPath())) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i < entries.size(); i++) {
                String id = String.valueOf(i + 1);
                if (selection == null || id.equals(selectionArgs[0])) {
                    phones.addRow(new Object[]{id, entries.get(i)[0], entries.get(i)[1]});
                }
            }
            return phones;
        }
        MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index >= 0 && index < entries.size()) {
            contact.addRow(new Object[]{String.valueOf(index + 1), entries.get(index)[0], "1"});
        }
        return contact;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
