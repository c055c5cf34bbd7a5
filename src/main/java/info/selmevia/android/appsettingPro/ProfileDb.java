/*
 * SQLite store for profiles; the service reads all of them into its package map when it starts.
 * Every read goes through readProfiles, which maps columns by position, and every write goes
 * through toValues. Both must change together with the CREATE TABLE statement. Lookups by package
 * name or by id return the row with the lowest id when several rows match.
 */
package info.selmevia.android.appsettingPro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile store: one row per profile in the table "profiles". A profile's id is its row id,
 * which getProfileIndex returns and getProfileAt, updateProfile and deleteProfile use.
 */
public class ProfileDb extends SQLiteOpenHelper {
    private static final String TABLE = "profiles";

    public ProfileDb(Context context) {
        // This is database version 1. A schema change needs a higher number here and matching
        // steps in onUpgrade, or existing installs keep the old table.
        super(context, "profiles.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the positions readProfiles reads: _id at 0 through notes at
        // 16.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " packageName TEXT, enabled INTEGER, silent INTEGER, vibrate INTEGER,"
                + " ringVolume INTEGER, notificationVolume INTEGER, musicVolume INTEGER,"
                + " systemVolume INTEGER, brightness INTEGER, autoBrightness INTEGER, wifi INTEGER,"
                + " bluetooth INTEGER, keepAwake INTEGER, orientation INTEGER, notes TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // there is only version 1
    }

    /**
     * The default profile first, then the others in the order they were added.
     */
    public List<Profile> getAllProfiles() {
        // "packageName = ?" is 1 for the default row and 0 for the others, so DESC puts the
        // default first. _id then keeps insertion order, because AUTOINCREMENT ids only grow.
        return readProfiles(getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                + " ORDER BY packageName = ? DESC, _id", new String[] {"default.profile.all"}));
    }

    public int getProfileCount() {
        // Every row is counted, the default profile included.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    public void addProfile(Profile profile) {
        // Nothing here stops two rows from sharing a packageName; find then returns the one with
        // the lowest id.
        getWritableDatabase().insert(TABLE, null, toValues(profile));
    }

    public boolean hasProfile(String packageName) {
        return getProfile(packageName) != null;
    }

    /**
     * Returns null when no row has packageName.
     */
    public Profile getProfile(String packageName) {
        return find("packageName", packageName);
    }

    /**
     * Returns the row id of packageName's profile, or -1 when there is none.
     */
    public int getProfileIndex(String packageName) {
        Profile profile = getProfile(packageName);
        return profile == null ? -1 : (int) profile.id;
    }

    /**
     * Returns null when no row has this id.
     */
    public Profile getProfileAt(int id) {
        return find("_id", String.valueOf(id));
    }

    public void updateProfile(Profile profile) {
        // Rows are matched by id, so the profile must come from a read. A profile with id 0
        // updates nothing, because AUTOINCREMENT ids start at 1.
        getWritableDatabase().update(TABLE, toValues(profile), "_id = ?",
                new String[] {String.valueOf(profile.id)});
    }

    public void deleteProfile(Profile profile) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[] {String.valueOf(profile.id)});
    }

    public void setProfileEnabled(String packageName, boolean enabled) {
        ContentValues values = new ContentValues();
        // The service's profile map holds Profile objects built from earlier reads. This change
        // therefore reaches checkForegroundApp only after setProfileList is called with a fresh
        // list.
        values.put("enabled", enabled ? 1L : 0L);
        getWritableDatabase().update(TABLE, values, "packageName = ?", new String[] {packageName});
    }

    private Profile find(String column, String value) {
        // Ordering by _id means the oldest row wins when rows are duplicated.
        List<Profile> list = readProfiles(getReadableDatabase().query(TABLE, null, column + " = ?",
                new String[] {value}, null, null, "_id"));
        return list.isEmpty() ? null : list.get(0);
    }

    private static ContentValues toValues(Profile profile) {
        // _id is left out, so an insert gets a new id and an update keeps the row's id.
        ContentValues values = new ContentValues();
        values.put("name", profile.name);
        values.put("packageName", profile.packageName);
        values.put("enabled", profile.enabled);
        values.put("silent", profile.silent);
        values.put("vibrate", profile.vibrate);
        values.put("ringVolume", profile.ringVolume);
        values.put("notificationVolume", profile.notificationVolume);
        values.put("musicVolume", profile.musicVolume);
        values.put("systemVolume", profile.systemVolume);
        values.put("brightness", profile.brightness);
        values.put("autoBrightness", profile.autoBrightness);
        values.put("wifi", profile.wifi);
        values.put("bluetooth", profile.bluetooth);
        values.put("keepAwake", profile.keepAwake);
        values.put("orientation", profile.orientation);
        values.put("notes", profile.notes);
        return values;
    }

    /**
     * Reads the columns in the order onCreate declares them, and closes the cursor.
     */
    private static List<Profile> readProfiles(Cursor c) {
        List<Profile> list = new ArrayList<Profile>();
        while (c.moveToNext()) {
            Profile profile = new Profile();
            profile.id = c.getLong(0);
            profile.name = c.getString(1);
            profile.packageName = c.getString(2);
            profile.enabled = c.getLong(3);
            profile.silent = c.getLong(4);
            profile.vibrate = c.getLong(5);
            profile.ringVolume = c.getLong(6);
            profile.notificationVolume = c.getLong(7);
            profile.musicVolume = c.getLong(8);
            profile.systemVolume = c.getLong(9);
            profile.brightness = c.getLong(10);
            profile.autoBrightness = c.getLong(11);
            profile.wifi = c.getLong(12);
            profile.bluetooth = c.getLong(13);
            profile.keepAwake = c.getLong(14);
            profile.orientation = c.getLong(15);
            profile.notes = c.getString(16);
            list.add(profile);
        }
        // The cursor is closed here, so each caller passes a fresh cursor and must not use it
        // afterwards.
        c.close();
        return list;
    }
}
