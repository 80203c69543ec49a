/*
 * Gives read access to a prebuilt SQLite file that is bundled in the app's assets and copied to
 * the app's database path on first use. Callers must call open() first; it copies the asset if the
 * file is missing and keeps a writable connection in a field that every query method reads, and
 * close() drops that connection. The query methods turn rows of tbl_characters and tbl_katha into
 * Character, CharacterGroup and Story objects, closing each cursor in a finally block. Errors are
 * logged rather than thrown, so a failed call returns a default object or an empty list instead of
 * null.
 */
package com.belbevan.video.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.belbevan.video.AppLog;
import com.belbevan.video.model.Character;
import com.belbevan.video.model.CharacterGroup;
import com.belbevan.video.model.Story;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Absolute location of the database file, set by the constructor and used both for the
     * existence check and as the copy target.
     */
    private String path = "";
    private Context context;
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    /**
     * The one connection the query methods use; null until open() succeeds and again after
     * close(), in which case each query hits its catch block and returns defaults.
     */
    private SQLiteDatabase database = null;

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory; the name matches the file written by copyDataBase, so
        // getWritableDatabase opens the copied data.
        super(context, "video.db3", null, 1);

        this.context = context;
        try {
            path = this.context.getDatabasePath("video.db3").toString();
        } catch (Exception e) {
            // Fallback used only if getDatabasePath throws, built from the package name.
            path = "/data/data/" + context.getPackageName() + "/databases/video.db3";
        }
    }

    /**
     * Overwrites the file at path with the bundled asset, 2048 bytes at a time. Errors are logged
     * and not rethrown; the partly written file is deleted, so the next open copies again.
     */
    private void copyDataBase() {

        try {
            InputStream myInput = context.getAssets().open("database/mahabharat.db3");

            OutputStream myOutput = new FileOutputStream(path);

            byte[] buffer = new byte[2048];
            int length;
            // read returns -1 at end of stream, which ends the loop; a read of 0 bytes would end
            // it too.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(TAG, "[copyDataBase]: " + e.toString());
            new File(path).delete();
        }
    }

    private boolean databaseExists() {
        File file = new File(path);
        // Checks only that the file exists, not that its contents are complete.
        return file.exists();
    }

    @Override
    public void close() {
        // Only the held connection is closed, and clearing the field makes isOpen() false until
        // open() runs again.
        if (database != null && database.isOpen()) {
            database.close();
            database.releaseReference();
            database = null;
        }
    }

    public Character getCharacterDetails(int id) {
        Character character = new Character();

        Cursor cursor = null;
        try {
            cursor = database.query("tbl_characters", new String[]{"id", "name", "description"},
                    "id = ?",
                    new String[]{String.valueOf(id)}, null,
                    null, null);
            // A missing id leaves the defaults, id 0 and empty strings, so callers always get a
            // non-null object.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                character.setId(cursor.getInt(0));
                character.setName(cursor.getString(1));
                character.setDescription(cursor.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(TAG, "[getCharacterDetails]: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return character;
    }

    public ArrayList<CharacterGroup> getCharacterList() {
        ArrayList<CharacterGroup> groups = new ArrayList<>();
        CharacterGroup group;
        Character character;

        Cursor cursor = null;
        try {
            // No orderBy is given, so the grouping below depends on the order in which SQLite
            // returns the rows.
            cursor = database.query("tbl_characters", new String[]{"id", "startWith", "name"}, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Rows are grouped by consecutive "startWith" values
                String startWith = "";
                ArrayList<Character> characters = null;
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // Example: startWith values A, A, B give group A with two characters, then B
                    // with one; an A after B would start a second A group.
                    if (startWith.equals(cursor.getString(1))) {
                        character = new Character();
                        character.setId(cursor.getInt(0));
                        character.setName(cursor.getString(2));
                        characters.add(character);
                    } else {
                        // On the first row no group has been started yet, so nothing is saved.
                        if (!TextUtils.isEmpty(startWith)) {
                            group = new CharacterGroup();
                            group.setStartWith(startWith);
                            group.setCharacters(characters);
                            groups.add(group);
                        }

                        startWith = cursor.getString(1);
                        characters = new ArrayList<>();
                        character = new Character();
                        character.setId(cursor.getInt(0));
                        character.setName(cursor.getString(2));
                        characters.add(character);
                    }
                }
                // The loop saves a group only when the value changes, so the last group is added
                // here.
                if (!TextUtils.isEmpty(startWith)) {
                    group = new CharacterGroup();
                    group.setStartWith(startWith);
                    group.setCharacters(characters);
                    groups.add(group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(TAG, "[getCharacterList]: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return groups;
    }

    public Story getStoryDetails(int id) {
        Story story = new Story();

        Cursor cursor = null;
        try {
            // A null column list selects every column, and the reads below go by position, so the
            // table's first three columns fill id, name and description.
            cursor = database.query("tbl_katha", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                story.setId(cursor.getInt(0));
                story.setName(cursor.getString(1));
                story.setDescription(cursor.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(TAG, "[getStoryDetails]: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return story;
    }

    public ArrayList<Story> getStoryList() {
        ArrayList<Story> stories = new ArrayList<>();
        Story story;

        Cursor cursor = null;
        try {
            // Sorted by id; only id and name are read, so each Story's description stays empty.
            cursor = database.query("tbl_katha", null, null, null, null, null, "id");
            if (cursor != null && cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    story = new Story();
                    story.setId(cursor.getInt(0));
                    story.setName(cursor.getString(1));
                    stories.add(story);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(TAG, "[getStoryList]: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return stories;
    }

    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    /**
     * No tables are made here; open() supplies them by copying the asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    /**
     * Empty; with the version fixed at 1 there is no upgrade step for the copied file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    // On first use, copies the bundled database from assets before opening it
    public DatabaseHelper open() {
        try {
            if (!databaseExists()) {
                // Opening first lets SQLiteOpenHelper create the databases folder and file, so the
                // copy has a place to write. It closes before the copy, so no open connection
                // writes over the copied content, and the reopen below reads it.
                database = getWritableDatabase();
                if (database.isOpen()) {
                    database.close();
                }
                copyDataBase();
            }
            // A failed copy leaves no file, and none is created here, so it is retried next time.
            if (databaseExists()) {
                database = getWritableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(TAG, "[error in open db]: " + e.toString());
        }
        // Returns this so construction and opening can be chained in one expression.
        return this;
    }
}
