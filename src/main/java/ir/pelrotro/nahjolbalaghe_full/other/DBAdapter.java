/*
 * Maps rows of an SQLite database into Sh_Hekmat objects for three content tables chosen by a type
 * string, and keeps a last_seen history of viewed items. A DBAdapter is built with a Context;
 * open() must be called before any query, because every query method uses the db field it sets,
 * and close() releases the connection. getTbName and getClms turn the type into a table name and a
 * column set. Several list methods pass their cursors to shared helpers that build one Sh_Hekmat
 * per row and then close the cursor. The nested DatabaseHelper creates and upgrades the schema on
 * first open.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters.Sh_Hekmat;
import ir.pelrotro.nahjolbalaghe_full.R;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
    public static final String KEY_EXTERA = "ext";
    /**
     * The three title column names also serve as language codes: Extra.getLangTitle returns one of
     * them, and code compares it against these constants to pick a language.
     */
    public static final String KEY_ENG_TITLE = "en_title";
    public static final String KEY_AR_TITLE = "ar_title";
    public static final String KEY_FA_TITLE = "fa_title";
    /**
     * File name passed to DatabaseHelper; the same name always opens the same database file in the
     * app's storage.
     */
    public static final String DATABASE_NAME = "nhjblgh";
    private static final String KEY_FAV = "fav";
    private static final String KEY_ID = "id";
    private static final String KEY_AR_CNT_WTAG = "ar_cnt_wtag";
    private static final String KEY_FA_CNT_WTAG = "fa_cnt_wtag";
    private static final String KEY_EN_CNT_WTAG = "en_cnt_wtag";
    public static final String TAG = "DBAdapter";
    /**
     * onCreate executes only this statement. fav is declared TEXT with default 0; through SQLite
     * column affinity it still matches the comparison with 1 and reads back with getInt.
     */
    private static final String CREATE_TB_SERMON =
            "CREATE TABLE `sermons` (\n" +
                    "\t`ar_title`\tTEXT,\n" +
                    "\t`fa_title`\tTEXT,\n" +
                    "\t`en_title`\tTEXT,\n" +
                    "\t`ar_cnt_wtag`\tTEXT,\n" +
                    "\t`fa_cnt_wtag`\tTEXT,\n" +
                    "\t`en_cnt_wtag`\tTEXT,\n" +
                    "\t`id`\tINTEGER NOT NULL UNIQUE,\n" +
                    "\t`ext`\tTEXT,\n" +
                    "\t`fav`\tTEXT NOT NULL DEFAULT 0,\n" +
                    "\tPRIMARY KEY(`id`)\n" +
                    ");";
    /**
     * Each view adds one row. s_id is AUTOINCREMENT and only grows, so a larger s_id means a later
     * view, which getLastSeens relies on when it orders by s_id. createLastSeenTable executes this
     * statement.
     */
    private static final String CREATE_TB_LAST_SEEN =
            "CREATE TABLE `last_seen` (\n" +
                    "\t`s_type`\tTEXT,\n" +
                    "\t`s_itm_id`\tINTEGER,\n" +
                    "\t`s_id`\tINTEGER PRIMARY KEY AUTOINCREMENT\n" +
                    ");";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;
    private Context context;
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    /**
     * Creating the helper does not open or create the file; that happens in open().
     */
    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public DBAdapter open() throws SQLException {
        // On first use getWritableDatabase creates the file and runs onCreate; if DATABASE_VERSION
        // has risen, it runs onUpgrade. All query methods dereference db, so this call must come
        // first.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // The db field keeps its reference after the helper closes it, so open() must be called
        // again before any further query.
        DBHelper.close();
    }

    public List<Sh_Hekmat> getAllItms(String type) {
        // Null selection and ordering return every row of the type's table with its full column
        // set, in no specified order.
        Cursor cursor = db.query(getTbName(type), getClms(type), null, null, null, null, null);
        return cursorToList(cursor, type);
    }

    /**
     * Returns the titles from one column with header items mixed in. Each header is an Sh_Hekmat
     * that carries only a localized caption and id -131272; real rows carry their table id.
     * Sermons get no header, letters get one at the top, and sayings get four placed around three
     * id ranges.
     */
    public List<Sh_Hekmat> getTitleItms(String column, String type) {
        Sh_Hekmat tmp = new Sh_Hekmat();
        Sh_Hekmat tmp1 = new Sh_Hekmat();
        Sh_Hekmat tmp2 = new Sh_Hekmat();
        Sh_Hekmat tmp3 = new Sh_Hekmat();
        // All four header items share id -131272, whether or not they are added to the result.
        tmp1.setId(-131272);
        tmp2.setId(-131272);
        tmp3.setId(-131272);
        tmp.setId(-131272);
        // lang is a title column name. Any value other than the English or Arabic one, including
        // the fa_title default, selects the Persian captions. Only T_LETTER and T_SAYING set
        // captions here.
        String lang = Extra.getLangTitle(context);
        if (lang.equals(KEY_ENG_TITLE)) {
            if (type.equals("T_LETTER")) {
                tmp.setFA_title(context.getResources().getString(R.string.ltr_start_en), type);
            } else if (type.equals("T_SAYING")) {
                tmp.setFA_title(context.getResources().getString(R.string.d_start_en), type);
                tmp1.setFA_title(context.getResources().getString(R.string.d_start_gharib_en), type);
                tmp2.setFA_title(context.getResources().getString(R.string.d_finish_gharib_en), type);
                tmp3.setFA_title(context.getResources().getString(R.string.d_finish_en), type);
            }
        } else if (lang.equals(KEY_AR_TITLE)) {
            if (type.equals("T_LETTER")) {
                tmp.setFA_title(context.getResources().getString(R.string.ltr_start_ar), type);
            } else if (type.equals("T_SAYING")) {
                tmp.setFA_title(context.getResources().getString(R.string.d_start_ar), type);
                tmp1.setFA_title(context.getResources().getString(R.string.d_start_gharib_ar), type);
                tmp2.setFA_title(context.getResources().getString(R.string.d_finish_gharib_ar), type);
                tmp3.setFA_title(context.getResources().getString(R.string.d_finish_ar), type);
            }
        } else {
            if (type.equals("T_LETTER")) {
                tmp.setFA_title(context.getResources().getString(R.string.ltr_start_fa), type);
            } else if (type.equals("T_SAYING")) {
                tmp.setFA_title(context.getResources().getString(R.string.d_start_fa), type);
                tmp1.setFA_title(context.getResources().getString(R.string.d_start_gharib_fa), type);
                tmp2.setFA_title(context.getResources().getString(R.string.d_finish_gharib_fa), type);
                tmp3.setFA_title(context.getResources().getString(R.string.d_finish_fa), type);
            }
        }

        // A bare column as the selection keeps rows whose id is non-null and non-zero. With
        // distinct true, duplicate (id, title) pairs are dropped.
        if (type.equals("T_SERMON")) {
            Cursor cursor = db.query(true, getTbName(type), new String[]{KEY_ID,
                    column}, KEY_ID, null, null, null, null, null);

            return new ArrayList<>(cursorTitleToList(cursor, column, type));
        } else if (type.equals("T_LETTER")) {
            // Letters: one caption header, then every letter title.
            Cursor cursor = db.query(true, getTbName(type), new String[]{KEY_ID,
                    column}, KEY_ID, null, null, null, null, null);
            List<Sh_Hekmat> list = new ArrayList<>();
            list.add(tmp);
            list.addAll(cursorTitleToList(cursor, column, type));
            return list;
        } else {
            // Order for sayings: tmp, ids up to 260, tmp1, ids from 1111, tmp2, ids 261 to 1110,
            // tmp3. For ids 1 to 300 plus 1111 to 1115, this gives header, 260 rows, header, 5
            // rows, header, 40 rows, header: 309 items.
            List<Sh_Hekmat> list = new ArrayList<>();
            Cursor cursor = db.query(true, getTbName(type), new String[]{KEY_ID,
                    column}, KEY_ID + " <= 260", null, null, null, null, null);
            list.add(tmp);
            list.addAll(cursorTitleToList(cursor, column, type));
            Cursor curSor1 = db.query(true, getTbName(type), new String[]{KEY_ID,
                    column}, KEY_ID + " >= 1111", null, null, null, null, null);
            list.add(tmp1);
            list.addAll(cursorTitleToList(curSor1, column, type));
            list.add(tmp2);
            Cursor curSor2 = db.query(true, getTbName(type), new String[]{KEY_ID,
                    column}, KEY_ID + " >=  261 " + " AND " + KEY_ID + " <= 1110", null, null, null, null, null);
            list.addAll(cursorTitleToList(curSor2, column, type));
            list.add(tmp3);
            return list;
        }

    }

    /**
     * Reads only id and the requested column, storing the title through setFA_title whatever
     * language the column holds. An empty cursor gives an empty list. The cursor is closed before
     * returning, so each cursor can be passed here only once.
     */
    private List<Sh_Hekmat> cursorTitleToList(Cursor cursor, String column, String type) {
        List<Sh_Hekmat> itms = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Sh_Hekmat tmp = new Sh_Hekmat();
                tmp.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                tmp.setFA_title(cursor.getString(cursor.getColumnIndex(column)), type);
                itms.add(tmp);
            }
        }
        cursor.close();
        return itms;
    }

    /**
     * The cursor must contain the columns getClms(type) selects. The three content columns are
     * read only for T_SERMON, the same split getClms uses, because the other tables are queried
     * without them.
     */
    private List<Sh_Hekmat> cursorToList(Cursor cursor, String type) {
        List<Sh_Hekmat> itms = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Sh_Hekmat tmp = new Sh_Hekmat();
                tmp.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                tmp.setFA_title(cursor.getString(cursor.getColumnIndex(KEY_FA_TITLE)), type);
                tmp.setAR_title(cursor.getString(cursor.getColumnIndex(KEY_AR_TITLE)), type);
                tmp.setEN_title(cursor.getString(cursor.getColumnIndex(KEY_ENG_TITLE)), type);
                if (type.equals("T_SERMON")) {
                    tmp.setFa_cnt_wtag(cursor.getString(cursor.getColumnIndex(KEY_FA_CNT_WTAG)));
                    tmp.setAr_cnt_wtag(cursor.getString(cursor.getColumnIndex(KEY_AR_CNT_WTAG)));
                    tmp.setEn_cnt_wtag(cursor.getString(cursor.getColumnIndex(KEY_EN_CNT_WTAG)));
                }
                tmp.setextera(cursor.getString(cursor.getColumnIndex(KEY_EXTERA)));
                tmp.setfav(cursor.getInt(cursor.getColumnIndex(KEY_FAV)));
                itms.add(tmp);
            }
        }
        cursor.close();
        return itms;
    }

    /**
     * Fetches one row by id with the full column set for its type. The id is embedded as a quoted
     * literal, which SQLite converts through the INTEGER affinity of id before comparing. A
     * matching row must exist: if moveToFirst finds none, the column reads below throw.
     */
    public Sh_Hekmat getItem(int rowId, String type) throws SQLException {
        Cursor cursor = db.query(true, getTbName(type), getClms(type), KEY_ID + " == " +
                        "'" + rowId + "'", null, null, null, null, null);
        Sh_Hekmat tmp = new Sh_Hekmat();
        if (cursor != null) {
            cursor.moveToFirst();
            tmp.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
            tmp.setFA_title(cursor.getString(cursor.getColumnIndex(KEY_FA_TITLE)), type);
            tmp.setAR_title(cursor.getString(cursor.getColumnIndex(KEY_AR_TITLE)), type);
            tmp.setEN_title(cursor.getString(cursor.getColumnIndex(KEY_ENG_TITLE)), type);
            if (type.equals("T_SERMON")) {
                tmp.setFa_cnt_wtag(cursor.getString(cursor.getColumnIndex(KEY_FA_CNT_WTAG)));
                tmp.setAr_cnt_wtag(cursor.getString(cursor.getColumnIndex(KEY_AR_CNT_WTAG)));
                tmp.setEn_cnt_wtag(cursor.getString(cursor.getColumnIndex(KEY_EN_CNT_WTAG)));
            }
            tmp.setextera(cursor.getString(cursor.getColumnIndex(KEY_EXTERA)));
            tmp.setfav(cursor.getInt(cursor.getColumnIndex(KEY_FAV)));
            cursor.close();
        }
        return tmp;
    }

    /**
     * Builds the same id-and-title items as cursorTitleToList, limited to rows whose fav equals 1
     * and with no header items.
     */
    public List<Sh_Hekmat> getFavTitleItms(String column, String type) throws SQLException {
        Cursor cursor = db.query(true, getTbName(type), new String[]{KEY_ID,
                column}, KEY_FAV + " == 1", null, null, null, null, null);

        List<Sh_Hekmat> itms = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Sh_Hekmat tmp = new Sh_Hekmat();
                tmp.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                tmp.setFA_title(cursor.getString(cursor.getColumnIndex(column)), type);
                itms.add(tmp);
            }
        }
        cursor.close();
        return itms;
    }

    public boolean hasItem(int rowId, String type) {
        // Binds the id as a parameter and counts matching rows; returns true when at least one
        // exists.
        return DatabaseUtils.queryNumEntries(db, getTbName(type), KEY_ID + " = ?", new String[]{"" + rowId}) > 0;
    }

    /**
     * Writes only the fav column of the row whose id matches hekmat. Returns true if a row changed
     * and false if the id is absent.
     */
    public boolean updateFavHekmat(Sh_Hekmat hekmat, String type) {
        ContentValues args = new ContentValues();
        args.put(KEY_FAV, hekmat.getfav());
        return db.update(getTbName(type), args, KEY_ID + "=" +
                hekmat.getId(), null) > 0;
    }


    /**
     * Matches input as a substring of en_title, fa_title or ext; ar_title is not searched. For
     * input abc and fav 1, the clause is fav == '1' AND (en_title LIKE ? OR fa_title LIKE ? OR ext
     * LIKE ?), with each ? bound to %abc%. Any fav other than 1 searches all rows. Empty input
     * gives %%, which matches any non-null value. A % or _ inside input acts as a LIKE wildcard.
     */
    public List<Sh_Hekmat> Search(String input, int fav, String type) throws SQLException {
        String query = "";
        if (fav == 1) {
            query += KEY_FAV + " == '1'";
            query += " AND ";
        }
        // The parentheses bind the fav test to the whole OR group. Without them AND would bind
        // tighter than OR, and the fav test would restrict only the English title.
        query += "(";
        query += KEY_ENG_TITLE + " LIKE ?";
        query += " OR ";
        query += KEY_FA_TITLE + " LIKE ?";
        query += " OR ";
        query += KEY_EXTERA + " LIKE ?";
        query += "  )";
        String pattern = "%" + input + "%";
        Cursor cursor = db.query(true, getTbName(type), getClms(type), query,
                new String[]{pattern, pattern, pattern}, null, null, null, null);

        List<Sh_Hekmat> itms = cursorToList(cursor, type);
        cursor.close();
        return itms;
    }

    /**
     * Any type other than T_SERMON or T_SAYING, including a misspelled one, maps to letters. A
     * null type throws a NullPointerException from equals.
     */
    private String getTbName(String type) {
        String tbName = "";
        if (type.equals("T_SERMON")) {
            tbName = "sermons";
        } else if (type.equals("T_SAYING")) {
            tbName = "sayings";
        } else {
            tbName = "letters";
        }
        return tbName;
    }

    /**
     * Only sermons carry the three content columns. Other tables are queried with id, the three
     * titles, ext and fav, the same split cursorToList and getItem read.
     */
    private String[] getClms(String type) {
        String[] columns;
        if (type.equals("T_SERMON")) {
            columns = new String[]{KEY_ID, KEY_FA_TITLE, KEY_AR_TITLE, KEY_ENG_TITLE, KEY_FA_CNT_WTAG, KEY_AR_CNT_WTAG, KEY_EN_CNT_WTAG, KEY_EXTERA, KEY_FAV};
        } else {
            columns = new String[]{KEY_ID, KEY_FA_TITLE, KEY_AR_TITLE, KEY_ENG_TITLE, KEY_EXTERA, KEY_FAV};
        }
        return columns;
    }

    // keeps only the six most recent distinct items, then returns them newest first
    public List<Sh_Hekmat> getLastSeens(String lang) {
        // The subquery groups history rows by (item id, type) and keeps one s_id for each of up to
        // six groups ranked by s_id descending. The delete removes every other row, so repeated
        // views of one item collapse to a single row and the table is trimmed on each call.
        String query = "" +
                "delete from last_seen where s_id not in " +
                "(" +
                "    select s_id " +
                " from last_seen group by s_itm_id, s_type order by s_id desc limit 6" +
                ")";
        db.execSQL(query);
        // The surviving rows are grouped the same way and read in descending s_id order. Each is
        // resolved through getItem, so every remaining s_itm_id must still exist in the table its
        // s_type names.
        Cursor cursor = db.rawQuery(" select * " +
                " from last_seen group by s_itm_id, s_type order by s_id desc", null);
        List<Sh_Hekmat> itms = new ArrayList<>();
        int itm_id;
        String itm_type;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                itm_id = cursor.getInt(cursor.getColumnIndex("s_itm_id"));
                itm_type = cursor.getString(cursor.getColumnIndex("s_type"));
                Sh_Hekmat itm = getItem(itm_id, itm_type);
                Sh_Hekmat tmp = new Sh_Hekmat();
                tmp.setId(itm.getId());
                // lang selects which stored title becomes the display title; any value other than
                // the English or Arabic column name uses the Persian title.
                if (lang.equals(KEY_ENG_TITLE))
                    tmp.setFA_title(itm.getEN_title(), itm_type);
                else if (lang.equals(KEY_AR_TITLE))
                    tmp.setFA_title(itm.getAR_title(), itm_type);
                else
                    tmp.setFA_title(itm.getFA_title(), itm_type);
                // In these results ext holds the item's type string, not the row's ext value, so a
                // single list can mix sermons, sayings and letters.
                tmp.setextera(itm_type);
                itms.add(tmp);
            }
        }
        cursor.close();
        return itms;
    }

    /**
     * Appends a history row on every call, repeats included; getLastSeens later collapses repeats
     * and trims the table to six items. The last_seen table must already exist.
     */
    public void insertLastSeen(Sh_Hekmat hekmat, String itm_type) {
        ContentValues args = new ContentValues();
        args.put("s_itm_id", hekmat.getId());
        args.put("s_type", itm_type);
        db.insert("last_seen", null, args);
    }

    public void createLastSeenTable() {
        // Must run once per database file: the statement has no IF NOT EXISTS, so executing it
        // when last_seen already exists throws SQLException.
        db.execSQL(CREATE_TB_LAST_SEEN);
    }


    /**
     * As an inner class, the helper can call the outer getTbName from onUpgrade.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs when the database file is first created. An SQLException from the sermons schema is
         * printed rather than rethrown, so creation continues.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TB_SERMON);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Drops the letters, sayings and sermons tables, then calls onCreate, which rebuilds only
         * sermons; last_seen is not dropped.
         */
        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db,
                              int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion +
                    " to " + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + getTbName("T_LETTER"));
            db.execSQL("DROP TABLE IF EXISTS " + getTbName("T_SAYING"));
            db.execSQL("DROP TABLE IF EXISTS " + getTbName("T_SERMON"));
            onCreate(db);
        }


        /**
         * Runs any raw SQL string and returns two slots. Slot 0 holds the result cursor positioned
         * on its first row, or null when there are no rows. Slot 1 holds a one-column cursor with
         * Success or the exception message. An empty result cursor is closed here; a non-empty one
         * stays open for the caller.
         */
        public ArrayList<Cursor> getData(String query) {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] columns = new String[]{"mesage"};
            ArrayList<Cursor> alc = new ArrayList<>(2);
            MatrixCursor messageCursor = new MatrixCursor(columns);
            // Both slots are filled with null so set(0) and set(1) work; the capacity argument
            // alone creates no elements.
            alc.add(null);
            alc.add(null);
            try {
                Cursor csr = db.rawQuery(query, null);
                messageCursor.addRow(new Object[]{"Success"});
                alc.set(1, messageCursor);
                if (csr != null && csr.getCount() > 0) {
                    alc.set(0, csr);
                    csr.moveToFirst();
                } else if (csr != null) {
                    csr.close();
                }
                return alc;
            } catch (SQLException sqlEx) {
                Log.d("printing exception", sqlEx.getMessage());
                messageCursor.addRow(new Object[]{"" + sqlEx.getMessage()});
                alc.set(1, messageCursor);
                return alc;
            } catch (Exception ex) {
                Log.d("printing exception", ex.getMessage());
                messageCursor.addRow(new Object[]{"" + ex.getMessage()});
                alc.set(1, messageCursor);
                return alc;
            }
        }
    }


}
