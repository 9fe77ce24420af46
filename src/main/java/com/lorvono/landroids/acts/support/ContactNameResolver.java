package com.lorvono.landroids.acts.support;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The contact name saved for a phone number, looked up in the phone's contacts. */
public final class ContactNameResolver {
    public static final ContactNameResolver INSTANCE = new ContactNameResolver();

    /** The name, or null when the number is not a contact (or contacts cannot be read). */
    public String lookupName(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = AppContext.context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no permission to read the contacts
        }
        return null;
    }
}
