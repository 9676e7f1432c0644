/*
 * Stand-in for the shop's API server: the address and member-info paths of UserService. Each
 * member keeps a list of addresses (seeded from the seed's "addresses"); areas are the seed's
 * "areas" tree (province, city, district by parentId). The member's sex, birthday, area and avatar
 * are written into the member, which the member detail then shows. Uploaded images are kept in
 * the state by the name the upload answers; the server serves them at the url it answers.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers the address, area, member-edit and image-upload routes on the server; the address
 * lists, the images and the members all live in the shared ShopState, so later requests in a run
 * see earlier changes.
 */
class AddressRoutes {
    /**
     * The request params copied into an address by fill; all but telPhone are required.
     */
    private static final String[] ADDRESS_FIELDS = {"realName", "mobPhone", "telPhone", "areaInfo", "address"};

    static void register(ShopServer server) {
        ShopState state = server.state;
        Map<Integer, List<JSONObject>> addresses = state.addresses;
        for (Object entry : state.data.getJSONArray("addresses")) {
            // A copy is stored, so edits and deletes change the member's list and leave the seed's
            // own entry as it was.
            JSONObject address = (JSONObject) ((JSONObject) entry).clone();
            addresses.computeIfAbsent(address.getIntValue("memberId"), id -> new ArrayList<>()).add(address);
        }
        // Held in a one-slot array so the add route's lambda can bump it; with the pre-increment
        // the first added address gets id 1001.
        int[] nextId = {1000};
        Map<String, byte[]> images = state.images;

        // The default address comes first.
        server.route("member/address/list", r -> {
            // Sorting a copy leaves the stored list in insertion order; a member with no addresses
            // gets an empty addressList.
            List<JSONObject> list = new ArrayList<>(addresses.getOrDefault(state.member(r), List.of()));
            // Sorts by isDefault, high to low, so the address with 1 comes first; List.sort is
            // stable, so the rest keep their insertion order.
            list.sort((a, b) -> b.getIntValue("isDefault") - a.getIntValue("isDefault"));
            JSONObject answer = new JSONObject(true);
            answer.put("addressList", list);
            return answer;
        });
        server.route("member/address/delete", r -> {
            // A member with no list gets a throwaway empty one, so own answers 400 rather than
            // failing on null.
            List<JSONObject> list = addresses.getOrDefault(state.member(r), new ArrayList<>());
            list.remove(own(list, r.required("addressId")));
            return new JSONObject();
        });
        server.route("member/address/add", r -> {
            int member = state.member(r);
            JSONObject address = new JSONObject(true);
            // Kept as a string because own compares ids with String.equals.
            address.put("addressId", String.valueOf(++nextId[0]));
            address.put("memberId", member);
            fill(state, address, r);
            List<JSONObject> list = addresses.computeIfAbsent(member, id -> new ArrayList<>());
            // Runs before the add, but makeDefault skips the address itself anyway, so the order
            // only matters for which list is cleared.
            makeDefault(list, address);
            list.add(address);
            JSONObject answer = new JSONObject(true);
            answer.put("addressId", address.getString("addressId"));
            return answer;
        });
        server.route("member/address/edit", r -> {
            List<JSONObject> list = addresses.getOrDefault(state.member(r), new ArrayList<>());
            JSONObject address = own(list, r.required("addressId"));
            // fill rewrites every field, so an edit without isDefault=1 turns a default address
            // into a plain one.
            fill(state, address, r);
            makeDefault(list, address);
            return new JSONObject();
        });

        ShopServer.Handler areas = r -> {
            // With no parentId the -1 matches no area whose parentId is 0 or higher, so the list
            // is empty; parentId=0 lists the provinces, as fillAreas expects them.
            int parentId = r.intParam("parentId", -1);
            JSONArray list = new JSONArray();
            for (Object entry : state.data.getJSONArray("areas")) {
                JSONObject area = (JSONObject) entry;
                if (area.getIntValue("parentId") == parentId) {
                    JSONObject item = new JSONObject(true);
                    item.put("areaId", area.getIntValue("areaId"));
                    item.put("areaName", area.getString("areaName"));
                    list.add(item);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("areaList", list);
            return answer;
        };
        // Both paths share one handler and answer the same tree.
        server.route("area/list", areas);
        server.route("area/dealerList", areas);

        server.route("member/edit/sex", r -> {
            JSONObject member = state.members.get(state.member(r));
            int sex = r.intParam("memberSex", 0);
            // A missing memberSex reads as 0 and is refused like any value other than 1 or 2.
            if (sex != 1 && sex != 2) {
                throw new ShopServer.ApiError(400, "Please choose male or female");
            }
            member.put("memberSex", sex);
            return new JSONObject();
        });
        // The birthday comes as a time of that day; the date is kept.
        server.route("member/edit/birthday", r -> {
            JSONObject member = state.members.get(state.member(r));
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            // Not lenient, so a day like 2001-02-30 is refused instead of rolling over. For
            // example, "1990-05-17 08:00:00.0" is kept as "1990-05-17".
            time.setLenient(false);
            try {
                member.put("birthday", new SimpleDateFormat("yyyy-MM-dd").format(time.parse(r.required("birthday"))));
            } catch (ParseException e) {
                throw new ShopServer.ApiError(400, "The birthday is not a date");
            }
            return new JSONObject();
        });
        server.route("member/edit/address", r -> {
            JSONObject member = state.members.get(state.member(r));
            // The areas go into a scratch object first, so a bad level throws before the member
            // has been changed at all.
            JSONObject area = new JSONObject();
            fillAreas(state, area, r);
            member.putAll(area);
            member.put("addressAreaInfo", r.required("areaInfo"));
            return new JSONObject();
        });
        server.route("upload/image", r -> {
            state.member(r);
            byte[] image = filePart(r, "file");
            if (image == null || !isImage(image)) {
                throw new ShopServer.ApiError(400, "Please upload a JPEG or PNG image");
            }
            // isImage lets only JPEG or PNG through, and of the two only JPEG starts with 0xFF;
            // the UUID without dashes makes each name unique.
            String name = "image/" + UUID.randomUUID().toString().replace("-", "") + (image[0] == (byte) 0xFF ? ".jpg" : ".png");
            images.put(name, image);
            JSONObject answer = new JSONObject(true);
            answer.put("name", name);
            answer.put("url", server.url() + "/upload/" + name);
            return answer;
        });
        server.route("member/edit/avatar", r -> {
            JSONObject member = state.members.get(state.member(r));
            String name = r.required("avatar");
            // Only a name that an earlier upload answered is accepted; the stored url is built the
            // same way the upload built it.
            if (!images.containsKey(name)) {
                throw new ShopServer.ApiError(400, "No such image was uploaded");
            }
            member.put("avatarUrl", server.url() + "/upload/" + name);
            return new JSONObject();
        });
    }

    /** The member's address with this id; 400 when the member has none such. */
    private static JSONObject own(List<JSONObject> list, String addressId) {
        for (JSONObject address : list) {
            if (address.getString("addressId").equals(addressId)) {
                return address;
            }
        }
        throw new ShopServer.ApiError(400, "There is no such address");
    }

    private static void fill(ShopState state, JSONObject address, ShopServer.Request r) {
        for (String field : ADDRESS_FIELDS) {
            // telPhone may be absent, in which case param's result is stored as it is.
            address.put(field, field.equals("telPhone") ? r.param(field) : r.required(field));
        }
        fillAreas(state, address, r);
        // areaId repeats the district (level 3) and level 4 is always 0.
        address.put("areaId4", 0);
        address.put("areaId", address.getIntValue("areaId3"));
        // Any isDefault other than 1, or none at all, is stored as 0.
        address.put("isDefault", r.intParam("isDefault", 0) == 1 ? 1 : 0);
    }

    /** areaId1-3: a province, a city in it and a district in that; 400 otherwise. */
    private static void fillAreas(ShopState state, JSONObject into, ShopServer.Request r) {
        // Level 1 must be a province (parentId 0); each later level must name a child of the area
        // before it, e.g. city 1101 under province 11, then a district under 1101.
        int parent = 0;
        for (int level = 1; level <= 3; level++) {
            String id = r.required("areaId" + level);
            JSONObject area = state.find("areas", "areaId", id);
            if (area == null || area.getIntValue("parentId") != parent) {
                throw new ShopServer.ApiError(400, "Please choose the province, city and district");
            }
            into.put("areaId" + level, area.getIntValue("areaId"));
            parent = area.getIntValue("areaId");
        }
    }

    /** One default address: a new default clears the others. */
    private static void makeDefault(List<JSONObject> list, JSONObject address) {
        // A non-default address leaves the others alone, so a list can end up with no default at
        // all.
        if (address.getIntValue("isDefault") == 1) {
            for (JSONObject other : list) {
                if (other != address) {
                    other.put("isDefault", 0);
                }
            }
        }
    }

    private static boolean isImage(byte[] data) {
        // JPEG data starts with FF D8 and PNG data with 0x89 followed by "PNG"; anything shorter
        // than the checked lengths is refused.
        boolean jpeg = data.length > 3 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
        boolean png = data.length > 8 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        return jpeg || png;
    }

    /** The bytes of the multipart body's file part of this name, or null. */
    private static byte[] filePart(ShopServer.Request r, String name) {
        if (r.contentType == null || !r.contentType.startsWith("multipart/form-data")) {
            return null;
        }
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        // Nine is the length of "boundary="; quotes are stripped and "--" is prefixed because the
        // delimiter lines in the body carry it.
        String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "");
        // Latin-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        // The boundary is quoted so any regex characters in it count as plain text; the preamble
        // and the closing "--" piece have no blank line and are skipped.
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                String content = part.substring(headersEnd + 4);
                // The CRLF before the next delimiter belongs to the delimiter, not to the file.
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                // Encoding back with Latin-1 gives exactly the bytes that were decoded from the
                // body.
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
