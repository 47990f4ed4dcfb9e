/*
 * Keeps the app's local data in one SQLite database through SQLiteOpenHelper, which calls onCreate
 * the first time the database file is opened and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. Most tables share one pattern: an insert method copies getters from a model
 * object into ContentValues, a delete-all method empties the table, and a list method walks a
 * cursor and fills new model objects by column position, so a select's column order and its
 * getString indexes must change together. The absents table also works as a send queue, split by
 * the exact text in its response column, 'N/A' or 'OK'. Count methods tally rows in absent_result
 * and the patient tables by an exact text value in a type column. Many methods close the
 * connection when they finish, while the single-record reads, the updates, several list reads and
 * the cursor method leave it open.
 */
package com.peltetra.rifki.dokterapk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper serves the whole database named by DATABASE_NAME; the connection is opened lazily by
 * the first getReadableDatabase or getWritableDatabase call, and a later call after close reopens
 * it.
 */
public class DataBaseHandler extends SQLiteOpenHelper {
	private static final String LOG = "DatabaseHelper";

    // Default values
	private static final String DATABASE_NAME = "absen_dpjp_v2";
	/**
	 * Raising this number makes the next open run onUpgrade, which drops and recreates the
	 * tables made in onCreate, so every row in them is lost.
	 */
	private static final int DATABASE_VERSION = 2;

    /**
     * Queue of scanned records; each row keeps immei, qr, response and input_time, and its
     * response decides which of the absent list and delete methods pick it up.
     */
    public static final String TABLE_ABSENT = "absents";
	/**
	 * The name _id is the one Android's CursorAdapter requires, and AbsentCursorDataAll puts this
	 * column first in its cursor.
	 */
	public static final String ABSENT_KEY_ID = "_id";

    /**
     * Pairs of poly_code and poly_name written by PolyInsert and PolyInfo; no method in this class
     * reads them back.
     */
    public static final String TABLE_POLY = "poly";
    public static final String POLY_KEY_ID = "_id";
    public static final String POLY_KEY_CODE = "poly_code";
    public static final String POLY_KEY_NAME = "poly_name";


	/**
	 * Shares the column name immei with app_info, but nothing here joins the two tables; each
	 * table is matched on its own column.
	 */
	public static final String ABSENT_KEY_IMMEI = "immei";
	/**
	 * The literal 'N/A' marks a row that AbsentListDataUnsent returns and AbsentDeleteAllSent
	 * keeps; 'OK' marks a row that AbsentListDataSent returns; matching is exact and
	 * case-sensitive.
	 */
	public static final String ABSENT_KEY_RESPONSE = "response";
	public static final String ABSENT_KEY_QR= "qr";
    /**
     * Declared DATETIME, but SQLite does not check the format, so the column holds whatever
     * getTimestamp returns and sorts or compares by that stored value.
     */
    public static final String ABSENT_KEY_TIMESTAMP = "input_time";

    /**
     * RekapRecordData reads a single row from this table, so it is meant to hold one summary row
     * at a time.
     */
    public static final String TABLE_REKAP = "rekap";
    public static final String REKAP_KEY_ID = "_id";
    public static final String REKAP_KEY_JML_PASIEN_RANAP= "jml_pasien_ranap";
    public static final String REKAP_KEY_JML_KUNJUNGAN = "jml_kunjungan";

    /**
     * Result rows whose poly_type text sorts them into the three tallies Absen_Irja ('RAJAL'),
     * Absen_Irna ('RANAP') and Absen_Ugd ('IGD').
     */
    public static final String TABLE_ABSENT_RESULT = "absent_result";
    public static final String ABSENT_REST_KEY_ID = "_id";
    public static final String ABSENT_REST_KEY_TGL= "tanggal_absen";
    public static final String ABSENT_REST_KEY_JAM= "jam_absen";
    public static final String ABSENT_REST_KEY_POLI = "poliklinik";
    /**
     * Not part of CREATE_TABLE_RESULT_ABSENT; it appears only in ALTER_ABSENT_REST, so a table
     * made by onCreate has no stat column.
     */
    public static final String ABSENT_REST_STAT = "stat";
    public static final String ABSENT_REST_KEY_POLY_TYPE = "poly_type";


	/**
	 * Holds device records keyed by immei; AppInfoRecordData reads them back by that value and
	 * AppInfoUpdate rewrites only the foto column.
	 */
	public static final String TABLE_APP = "app_info";
	/**
	 * Named id rather than _id, so a cursor over app_info cannot feed a CursorAdapter without
	 * aliasing this column.
	 */
	public static final String APP_INFO_KEY_ID = "id";
	public static final String APP_INFO_KEY_DOKTER= "nama_dokter";
    public static final String APP_INFO_KEY_HP= "no_hp";
    public static final String APP_INFO_KEY_IMMEI = "immei";
	public static final String APP_INFO_KEY_FOTO = "foto";

    /**
     * Unlike the irna, irja, igd and trx tables, this one has no tipe_dokter column, so patients
     * stored here cannot be counted by type.
     */
    public static final String TABLE_PATIENTS = "patients";
    public static final String PATIENT_KEY_ID = "_id";
    public static final String PATIENT_KEY_MRNO = "mr_no";
    public static final String PATIENT_KEY_NAMA = "nama_pasien";
    public static final String PATIENT_KEY_TGL = "tgl_masuk_rawat";
    public static final String PATIENT_KEY_POLI = "poly_name";


    /**
     * Rows whose tipe_dokter is exactly 'DPJP', 'KONSUL' or 'RABER' are tallied by Irna_Dpjp,
     * Irna_Konsul and Irna_Raber; any other value is stored but not counted.
     */
    public static final String TABLE_IRNA_PATIENTS = "irna_patients";
    public static final String PATIENT_IRNA_KEY_ID = "_id";
    public static final String PATIENT_IRNA_KEY_MRNO = "mr_no";
    public static final String PATIENT_IRNA_KEY_NAMA = "nama_pasien";
    public static final String PATIENT_IRNA_KEY_TGL = "tgl_masuk_rawat";
    public static final String PATIENT_IRNA_KEY_POLI = "poly_name";
    public static final String PATIENT_IRNA_KEY_TIPE = "tipe_dokter";

    /**
     * Irja_Dpjp and Irja_Konsul count rows here by the exact tipe_dokter values 'DPJP' and
     * 'KONSUL'.
     */
    public static final String TABLE_IRJA_PATIENTS = "irja_patients";
    public static final String PATIENT_IRJA_KEY_ID = "_id";
    public static final String PATIENT_IRJA_KEY_MRNO = "mr_no";
    public static final String PATIENT_IRJA_KEY_NAMA = "nama_pasien";
    public static final String PATIENT_IRJA_KEY_TGL = "tgl_masuk_rawat";
    public static final String PATIENT_IRJA_KEY_POLI = "poly_name";
    public static final String PATIENT_IRJA_KEY_TIPE = "tipe_dokter";


    /**
     * Only the value 'DPJP' is counted for this table, by Ugd_Dpjp.
     */
    public static final String TABLE_IGD_PATIENTS = "igd_patients";
    public static final String PATIENT_IGD_KEY_ID = "_id";
    public static final String PATIENT_IGD_KEY_MRNO = "mr_no";
    public static final String PATIENT_IGD_KEY_NAMA = "nama_pasien";
    public static final String PATIENT_IGD_KEY_TGL = "tgl_masuk_rawat";
    public static final String PATIENT_IGD_KEY_POLI = "poly_name";
    public static final String PATIENT_IGD_KEY_TIPE = "tipe_dokter";

    /**
     * The column names differ from the other patient tables, but PatientTrxInsert fills them from
     * the same Patient getters: getNama_pasien into first_name, getTgl_masuk into entry_date and
     * getTipe_dokter into ChargeDesc.
     */
    public static final String TABLE_TRX_PATIENTS = "trx_patients";
    public static final String PATIENT_TRX_KEY_ID = "_id";
    public static final String PATIENT_TRX_KEY_MRNO = "mr_no";
    public static final String PATIENT_TRX_KEY_NAMA = "first_name";
    public static final String PATIENT_TRX_KEY_TGL = "entry_date";
    public static final String PATIENT_TRX_KEY_POLI = "poly_name";
    public static final String PATIENT_TRX_KEY_TIPE = "ChargeDesc";


    /**
     * Holds Operasi rows rather than Patient rows; SQLite treats table names case-insensitively,
     * so trx_OK and trx_ok name the same table.
     */
    public static final String TABLE_OK = "trx_OK";
    public static final String PATIENT_OK_ID = "_id";
    public static final String PATIENT_OK_MRNO = "mr_no";
    public static final String PATIENT_OK_NAMA = "nama_pasien";
    public static final String PATIENT_OK_JDW = "jdw_order_operasi";
    public static final String PATIENT_OK_POLI = "poly_name";
    /**
     * The column is literally named OK and stores the value of getKamar; it is unrelated to the
     * 'OK' response text in the absents table.
     */
    public static final String PATIENT_OK_KAMAR = "OK";
    public static final String PATIENT_OK_TINDAKAN = "tindakan_operasi";


    /**
     * Same layout as the patients table, with no tipe_dokter column.
     */
    public static final String TABLE_KONSUL_PATIENTS = "konsul_patients";
    public static final String PATIENT_KONSUL_KEY_ID = "_id";
    public static final String PATIENT_KONSUL_KEY_MRNO = "mr_no";
    public static final String PATIENT_KONSUL_KEY_NAMA = "nama_pasien";
    public static final String PATIENT_KONSUL_KEY_TGL = "tgl_masuk_rawat";
    public static final String PATIENT_KONSUL_KEY_POLI = "poly_name";



    /**
     * Same layout as the konsul table; its rows are separate from the irna rows that Irna_Raber
     * counts.
     */
    public static final String TABLE_RABER_PATIENTS = "raber_patients";
    public static final String PATIENT_RABER_KEY_ID = "_id";
    public static final String PATIENT_RABER_KEY_MRNO = "mr_no";
    public static final String PATIENT_RABER_KEY_NAMA = "nama_pasien";
    public static final String PATIENT_RABER_KEY_TGL = "tgl_masuk_rawat";
    public static final String PATIENT_RABER_KEY_POLI = "poly_name";

    public static final String ALTER_ABSENT_REST = "ALTER TABLE "+TABLE_ABSENT_RESULT+" ADD COLUMN "+ ABSENT_REST_STAT+" TEXT,"+ ABSENT_REST_KEY_POLY_TYPE +" TEXT;";

	// TABLES TO CREATE
	private static final String CREATE_TABLE_ABSENT = "CREATE TABLE " + TABLE_ABSENT
			+ "(" + ABSENT_KEY_ID + " INTEGER PRIMARY KEY, " + ABSENT_KEY_IMMEI
			+ " TEXT, " + ABSENT_KEY_RESPONSE + " TEXT," + ABSENT_KEY_QR + " TEXT," + ABSENT_KEY_TIMESTAMP
			+ " DATETIME)";

	/**
	 * Every table here declares its key as INTEGER PRIMARY KEY, which aliases SQLite's rowid, so
	 * inserts that leave the key out get the next free rowid assigned automatically.
	 */
	private static final String CREATE_TABLE_POLY = "CREATE TABLE " + TABLE_POLY
            + "(" + POLY_KEY_ID + " INTEGER PRIMARY KEY, " + POLY_KEY_CODE + " TEXT, "
            + POLY_KEY_NAME + " TEXT)";

    /**
     * The phone number and photo are kept as TEXT, so foto holds whatever string get_foto returns
     * rather than raw image bytes.
     */
    private static final String CREATE_TABLE_APP_INFO = "CREATE TABLE " + TABLE_APP
            + "(" + APP_INFO_KEY_ID + " INTEGER PRIMARY KEY,"
            + APP_INFO_KEY_DOKTER+ " TEXT,"    + APP_INFO_KEY_HP+ " TEXT"
            + ", " + APP_INFO_KEY_IMMEI + " TEXT"
            + ", " + APP_INFO_KEY_FOTO + " TEXT" + ")";

    /**
     * jml_kunjungan is declared with no type, so SQLite gives it no type affinity and stores each
     * value in whatever storage class it arrives in, while jml_pasien_ranap is TEXT.
     */
    private static final String CREATE_TABLE_REKAP = "CREATE TABLE " + TABLE_REKAP
            + "(" + REKAP_KEY_ID + " INTEGER PRIMARY KEY, " + REKAP_KEY_JML_PASIEN_RANAP
            + " TEXT, "  + REKAP_KEY_JML_KUNJUNGAN + ")";

    /**
     * The DATE type on tgl_masuk_rawat is not enforced; the value is stored as the text given by
     * getTgl_masuk.
     */
    private static final String CREATE_TABLE_PATIENTS = "CREATE TABLE " + TABLE_PATIENTS
            + "(" + PATIENT_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_KEY_MRNO + " TEXT"
            + ", " + PATIENT_KEY_NAMA + " TEXT"    + "," + PATIENT_KEY_TGL + " DATE,"
            + PATIENT_KEY_POLI + " TEXT" + ")";

    private static final String CREATE_TABLE_IRNA_PATIENTS = "CREATE TABLE " + TABLE_IRNA_PATIENTS
            + "(" + PATIENT_IRNA_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_IRNA_KEY_MRNO + " TEXT"
            + ", " + PATIENT_IRNA_KEY_NAMA + " TEXT"    + "," + PATIENT_IRNA_KEY_TGL + " DATE,"
            + PATIENT_IRNA_KEY_POLI + " TEXT" + ", " + PATIENT_IRNA_KEY_TIPE + " TEXT" +")";

    private static final String CREATE_TABLE_IRJA_PATIENTS = "CREATE TABLE " + TABLE_IRJA_PATIENTS
            + "(" + PATIENT_IRJA_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_IRJA_KEY_MRNO + " TEXT"
            + ", " + PATIENT_IRJA_KEY_NAMA + " TEXT"    + "," + PATIENT_IRJA_KEY_TGL + " DATE,"
            + PATIENT_IRJA_KEY_POLI + " TEXT" + ", " + PATIENT_IRJA_KEY_TIPE + " TEXT" +")";

    private static final String CREATE_TABLE_IGD_PATIENTS = "CREATE TABLE " + TABLE_IGD_PATIENTS
            + "(" + PATIENT_IGD_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_IGD_KEY_MRNO + " TEXT"
            + ", " + PATIENT_IGD_KEY_NAMA + " TEXT"    + "," + PATIENT_IGD_KEY_TGL + " DATE,"
            + PATIENT_IGD_KEY_POLI + " TEXT" + ", " + PATIENT_IGD_KEY_TIPE + " TEXT" +")";

    private static final String CREATE_TABLE_TRX_PATIENTS = "CREATE TABLE " + TABLE_TRX_PATIENTS
            + "(" + PATIENT_TRX_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_TRX_KEY_MRNO + " TEXT"
            + ", " + PATIENT_TRX_KEY_NAMA + " TEXT"    + "," + PATIENT_TRX_KEY_TGL + " DATE,"
            + PATIENT_TRX_KEY_POLI + " TEXT" + ", " + PATIENT_TRX_KEY_TIPE + " TEXT" +")";


    /**
     * jdw_order_operasi is declared DATE, but like the other date columns it keeps whatever string
     * getJdw_order_operasi supplies.
     */
    private static final String CREATE_TABLE_OK = "CREATE TABLE " + TABLE_OK
            + "(" + PATIENT_OK_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_OK_MRNO + " TEXT"
            + ", " + PATIENT_OK_NAMA + " TEXT"    + "," + PATIENT_OK_JDW + " DATE,"
            + PATIENT_OK_POLI + " TEXT" + ", "  + PATIENT_OK_KAMAR + " TEXT"  + ", "
            + PATIENT_OK_TINDAKAN + " TEXT" +")";

    private static final String CREATE_TABLE_KONSUL_PATIENTS = "CREATE TABLE " + TABLE_KONSUL_PATIENTS
            + "(" + PATIENT_KONSUL_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_KONSUL_KEY_MRNO + " TEXT"
            + ", " + PATIENT_KONSUL_KEY_NAMA + " TEXT"    + "," + PATIENT_KONSUL_KEY_TGL + " DATE,"
            + PATIENT_KONSUL_KEY_POLI + " TEXT" + ")";


    private static final String CREATE_TABLE_RABER_PATIENTS = "CREATE TABLE " + TABLE_RABER_PATIENTS
            + "(" + PATIENT_RABER_KEY_ID + " INTEGER PRIMARY KEY" + ", " + PATIENT_RABER_KEY_MRNO + " TEXT"
            + ", " + PATIENT_RABER_KEY_NAMA + " TEXT"    + "," + PATIENT_RABER_KEY_TGL + " DATE,"
            + PATIENT_RABER_KEY_POLI + " TEXT" + ")";

    /**
     * The TIME type on jam_absen is only a declared name; SQLite keeps the string from getJam as
     * given.
     */
    private static final String CREATE_TABLE_RESULT_ABSENT = "CREATE TABLE " + TABLE_ABSENT_RESULT
            + "(" + ABSENT_REST_KEY_ID + " INTEGER PRIMARY KEY" + ", " + ABSENT_REST_KEY_POLI + " TEXT"
            + ", " + ABSENT_REST_KEY_TGL + " DATE"
            + "," + ABSENT_REST_KEY_JAM + " TIME"
            + "," + ABSENT_REST_KEY_POLY_TYPE + " TEXT"
            + ")";



    /**
     * Passing a null factory gives the default cursor type; the name and version decide whether
     * onCreate or onUpgrade runs on the first open.
     */
    public DataBaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction, so if any CREATE statement throws, none of
	 * the tables are kept and the version is not recorded.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

        // The thirteen statements must match the thirteen drops in onUpgrade; a table added here
        // but not dropped there would make the next upgrade fail, because the CREATE would meet an
        // existing table.
        db.execSQL(CREATE_TABLE_APP_INFO);
        db.execSQL(CREATE_TABLE_RESULT_ABSENT);
        db.execSQL(CREATE_TABLE_IRNA_PATIENTS);
        db.execSQL(CREATE_TABLE_IRJA_PATIENTS);
        db.execSQL(CREATE_TABLE_IGD_PATIENTS);
        db.execSQL(CREATE_TABLE_TRX_PATIENTS);
        db.execSQL(CREATE_TABLE_OK);
        db.execSQL(CREATE_TABLE_ABSENT);
        db.execSQL(CREATE_TABLE_PATIENTS);
        db.execSQL(CREATE_TABLE_KONSUL_PATIENTS);
        db.execSQL(CREATE_TABLE_RABER_PATIENTS);
        db.execSQL(CREATE_TABLE_POLY);
        db.execSQL(CREATE_TABLE_REKAP);
    }

	/**
	 * Both version arguments are ignored, so every upgrade path ends with the same empty schema;
	 * lowering DATABASE_VERSION goes to onDowngrade instead, which this class does not override
	 * and which throws by default.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on updating drop older tables

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP);
        // IF EXISTS lets the drop run when an older file lacks a table, and since no table
        // declares foreign keys, the order of the drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ABSENT_RESULT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IRNA_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IRJA_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IGD_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRX_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ABSENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KONSUL_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RABER_PATIENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_POLY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REKAP);

		// create new tables
		onCreate(db);
	}


    /* APP Info */
    void AppInfoInsert(AppModel app) {
        // Appends a new row on every call without checking for an existing row with the same
        // immei; AppInfoRecordData returns only the first match, so AppInfoDeleteAll is the way to
        // clear older rows before writing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // id is not put, so SQLite assigns the next rowid, for example 1 in an empty table.
        values.put(APP_INFO_KEY_DOKTER, app.get_dokter());
        values.put(APP_INFO_KEY_HP, app.get_noHp());
        values.put(APP_INFO_KEY_IMMEI, app.get_immei());
        values.put(APP_INFO_KEY_FOTO, app.get_foto());

        // insert row
        db.insert(TABLE_APP, null, values);
        // Closing here closes the helper's shared connection; the next getWritableDatabase or
        // getReadableDatabase call opens it again.
        db.close();
    }

    AppModel AppInfoRecordData(String immei){
        // Starts from the no-argument model, so a missing record yields an empty AppModel rather
        // than null.
        AppModel app = new AppModel();
        SQLiteDatabase db = this.getReadableDatabase();

        // String.valueOf turns a null immei into the text "null", which then matches only a stored
        // immei with that exact text; binding through ? keeps the value from being read as SQL.
        Cursor cursor = db.rawQuery("SELECT  "+APP_INFO_KEY_DOKTER+","+APP_INFO_KEY_HP+","+APP_INFO_KEY_IMMEI+","+APP_INFO_KEY_FOTO
                +" FROM "+TABLE_APP+" WHERE "+APP_INFO_KEY_IMMEI+"=?", new String[] { String.valueOf(immei)});

        // With no ORDER BY, when several rows share the immei, which one comes first is not fixed
        // by the query.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Arguments are passed in select order, dokter, hp, immei, foto, so the AppModel
            // constructor must take them in that order.
            app = new AppModel(cursor.getString(0),cursor.getString(1),
                    cursor.getString(2),cursor.getString(3));

        }
        // Only the cursor is closed; the database stays open.
        cursor.close();
        return app;
    }

       //photo update here
    public int AppInfoUpdate(AppModel app) {
        // Returns the number of rows changed: 0 when no row has this immei, more than 1 if
        // duplicates were inserted; the connection is left open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Only foto is put, so the update leaves nama_dokter, no_hp and immei as they were.
        values.put(APP_INFO_KEY_FOTO, app.get_foto());


        // updating row
        return db.update(TABLE_APP, values, APP_INFO_KEY_IMMEI + " = ?",
                new String[] { String.valueOf(app.get_immei()) });
    }

    /*Delete all records*/
    public void AppInfoDeleteAll() {
        // A null where clause deletes every row in app_info.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_APP, null, null);
        db.close();
    }
    /* App Info End*/



    /* ABSENT DATA */
    public void AbsentInsert(AbsentModel absent) {
        // The row gets a new rowid as _id; it shows up in AbsentListDataUnsent only if getResponse
        // returns exactly 'N/A'.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ABSENT_KEY_IMMEI, absent.getImmei());
        values.put(ABSENT_KEY_QR,absent.getQr());
        values.put(ABSENT_KEY_RESPONSE, absent.getResponse());
        values.put(ABSENT_KEY_TIMESTAMP, absent.getTimestamp());

        // insert row
        db.insert(TABLE_ABSENT, null, values);
        db.close();
    }

    /*Update response*/
    public int AbsentUpdate(AbsentModel absent) {
        // Rewrites only the response column of the row whose _id equals absent.getId(), and
        // returns how many rows changed, 0 when the id is absent; the connection stays open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Setting the response to 'OK' moves the row from AbsentListDataUnsent to
        // AbsentListDataSent, while any other text drops it from both lists.
        values.put(ABSENT_KEY_RESPONSE, absent.getResponse());


        // updating row
        return db.update(TABLE_ABSENT, values, ABSENT_KEY_ID + " = ?",
                new String[]{String.valueOf(absent.getId())});
    }

    /*Delete by id */
    public void AbsentDeleteById(int id){
        // The int is bound as text, e.g. 7 becomes "7", and the INTEGER affinity of _id turns it
        // back into 7 before comparing; a missing id deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete row
        db.delete(TABLE_ABSENT, ABSENT_KEY_ID + "=?", new String[] { ""+id});
        db.close();
    }

    /*Delete all records*/
    public void AbsentDeleteAll() {
        // A null where clause removes every queued row regardless of its response.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_ABSENT, null, null);
        db.close();
    }

    /*Delete all records success sent*/
    public void AbsentDeleteAllSent() {
        // Deletes every row whose response is not 'N/A', including 'OK' and any other text; a NULL
        // response makes the != test NULL, so those rows are kept along with the 'N/A' ones.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_ABSENT, ABSENT_KEY_RESPONSE+"!='N/A'", null);
        db.close();
    }

    /*get all records*/
    public List<AbsentModel> AbsentListData() {
        // Returns all rows in the order SQLite yields them, since there is no ORDER BY; _id is not
        // selected, so these models do not carry the id that AbsentUpdate needs.
        List<AbsentModel> absentList = new ArrayList<AbsentModel>();
        // Select All Query
        String selectQuery = "SELECT  " +
                ABSENT_KEY_IMMEI + "," + ABSENT_KEY_QR + "," + ABSENT_KEY_RESPONSE
                + "," +ABSENT_KEY_TIMESTAMP
                +" FROM " + TABLE_ABSENT ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AbsentModel absent = new AbsentModel();
                // The getString indexes follow the select order immei, qr, response, input_time,
                // not the order the columns were created in.
                absent.setImmei(cursor.getString(0));
                absent.setQr(cursor.getString(1));
                absent.setResponse(cursor.getString(2));
                absent.setTimestamp(cursor.getString(3));
                absentList.add(absent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here also closes the shared connection that other methods might still be
        // holding.
        db.close();

        return absentList;
    }

        /*get all records with response N/A*/
    public List<AbsentModel> AbsentListDataUnsent() {
        // Returns only rows whose response is exactly 'N/A', compared case-sensitively, so 'n/a'
        // or NULL rows are left out.
        List<AbsentModel> absentList = new ArrayList<AbsentModel>();
        // Select All Query
        String selectQuery = "SELECT  " +
                ABSENT_KEY_IMMEI + "," + ABSENT_KEY_QR + "," + ABSENT_KEY_RESPONSE
                + "," +ABSENT_KEY_TIMESTAMP+"," + ABSENT_KEY_ID
                +" FROM " + TABLE_ABSENT +" WHERE "+ABSENT_KEY_RESPONSE+"='N/A'" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AbsentModel absent = new AbsentModel();
                absent.setImmei(cursor.getString(0));
                absent.setQr(cursor.getString(1));
                absent.setResponse(cursor.getString(2));
                absent.setTimestamp(cursor.getString(3));
                // _id is selected last, at index 4, so these models can be passed on to
                // AbsentUpdate or AbsentDeleteById.
                absent.setId(cursor.getInt(4));
                absentList.add(absent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return absentList;
    }

    public List<AbsentModel> AbsentListDataSent() {
        // Returns only rows whose response is exactly 'OK'; a row whose response is some other
        // text appears in neither this list nor the 'N/A' list, only in AbsentListData.
        List<AbsentModel> absentList = new ArrayList<AbsentModel>();
        // Select All Query
        String selectQuery = "SELECT  " +
                ABSENT_KEY_IMMEI + "," + ABSENT_KEY_QR + "," + ABSENT_KEY_RESPONSE
                + "," +ABSENT_KEY_TIMESTAMP+"," + ABSENT_KEY_ID
                +" FROM " + TABLE_ABSENT +" WHERE "+ABSENT_KEY_RESPONSE+"='OK'" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AbsentModel absent = new AbsentModel();
                absent.setImmei(cursor.getString(0));
                absent.setQr(cursor.getString(1));
                absent.setResponse(cursor.getString(2));
                absent.setTimestamp(cursor.getString(3));
                absent.setId(cursor.getInt(4));
                absentList.add(absent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return absentList;
    }


    /* ABSENT RESULT DATA */
    public void  AbsentResultInsert(AbsentResultModel absentResult) {
        // poly_type is what later decides which Absen count includes the row, so its text must
        // match 'RAJAL', 'RANAP' or 'IGD' exactly to be counted.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ABSENT_REST_KEY_POLI, absentResult.getPoliklinik());
        values.put(ABSENT_REST_KEY_TGL,absentResult.getTgl());
        values.put(ABSENT_REST_KEY_JAM, absentResult.getJam());
        values.put(ABSENT_REST_KEY_POLY_TYPE, absentResult.getPoly_type());

        // insert row
        db.insert(TABLE_ABSENT_RESULT, null, values);
        db.close();
    }

    /*Delete all records*/
    public void AbsentResultDeleteAll() {
        // Clearing this table sets all three Absen counts to 0 until new rows are inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_ABSENT_RESULT, null, null);
        db.close();
    }

    /*get all records*/
    public List<AbsentResultModel> AbsentResultListData() {
        // _id is selected at index 0 but never copied to the model, so the reads start at index 1.
        List<AbsentResultModel> absentResultList = new ArrayList<AbsentResultModel>();
        // Select All Query
        String selectQuery = "SELECT  " +
                ABSENT_REST_KEY_ID + "," + ABSENT_REST_KEY_POLI + "," + ABSENT_REST_KEY_TGL
                + "," +ABSENT_REST_KEY_JAM + "," + ABSENT_REST_KEY_POLY_TYPE
                +" FROM " + TABLE_ABSENT_RESULT ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AbsentResultModel absentResult = new AbsentResultModel();
                // Indexes 1 to 4 map to poliklinik, tanggal_absen, jam_absen and poly_type in that
                // select order.
                absentResult.setPoliklinik(cursor.getString(1));
                absentResult.setTgl(cursor.getString(2));
                absentResult.setJam(cursor.getString(3));
                absentResult.setPoly_type(cursor.getString(4));
                absentResultList.add(absentResult);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return absentResultList;
    }

    /*Insert Patient*/
    public void PatientInsert(Patient patient) {
        // Writes four columns only; getTipe_dokter is not stored because this table has no column
        // for it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_KEY_MRNO, patient.getNo_rm());
        values.put(PATIENT_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_KEY_POLI, patient.getPoliklinik());

        // insert row
        db.insert(TABLE_PATIENTS, null, values);
        db.close();
    }

    /*Insert Irna Patient*/
    public void PatientIrnaInsert(Patient patient) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_IRNA_KEY_MRNO, patient.getNo_rm());
        values.put(PATIENT_IRNA_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_IRNA_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_IRNA_KEY_POLI, patient.getPoliklinik());
        // The stored tipe_dokter text decides whether Irna_Dpjp, Irna_Konsul or Irna_Raber counts
        // this row.
        values.put(PATIENT_IRNA_KEY_TIPE, patient.getTipe_dokter());

        // insert row
        db.insert(TABLE_IRNA_PATIENTS, null, values);
        db.close();
    }

    /*insert irja patient*/
    public void PatientIrjaInsert(Patient patient) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_IRJA_KEY_MRNO, patient.getNo_rm());
        values.put(PATIENT_IRJA_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_IRJA_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_IRJA_KEY_POLI, patient.getPoliklinik());
        // Irja_Dpjp and Irja_Konsul read this value; other text is stored but not counted by
        // either.
        values.put(PATIENT_IRJA_KEY_TIPE, patient.getTipe_dokter());

        // insert row
        db.insert(TABLE_IRJA_PATIENTS, null, values);
        db.close();
    }

    /*insert igd patient*/
    public void PatientIgdInsert(Patient patient) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_IGD_KEY_MRNO, patient.getNo_rm());
        values.put(PATIENT_IGD_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_IGD_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_IGD_KEY_POLI, patient.getPoliklinik());
        // Only the value 'DPJP' here is counted, by Ugd_Dpjp.
        values.put(PATIENT_IGD_KEY_TIPE, patient.getTipe_dokter());

        // insert row
        db.insert(TABLE_IGD_PATIENTS, null, values);
        db.close();
    }

    /*insert Trx patient*/
    public void PatientTrxInsert(Patient patient) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_TRX_KEY_MRNO, patient.getNo_rm());
        // The Patient name goes into first_name, and the next two lines put the entry date into
        // entry_date and the doctor type into ChargeDesc, matching the column names of this table.
        values.put(PATIENT_TRX_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_TRX_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_TRX_KEY_POLI, patient.getPoliklinik());
        values.put(PATIENT_TRX_KEY_TIPE, patient.getTipe_dokter());

        // insert row
        db.insert(TABLE_TRX_PATIENTS, null, values);
        db.close();
    }

    /*insert OK patient*/
    public void PatientOkInsert(Operasi operasi) {
        // Each call appends a row with a new rowid; nothing prevents the same operation from being
        // stored twice.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_OK_MRNO, operasi.getNo_rm());
        values.put(PATIENT_OK_NAMA,operasi.getNama_pasien());
        values.put(PATIENT_OK_JDW, operasi.getJdw_order_operasi());
        values.put(PATIENT_OK_POLI, operasi.getPoliklinik());
        // getKamar goes into the column named OK.
        values.put(PATIENT_OK_KAMAR, operasi.getKamar());
        values.put(PATIENT_OK_TINDAKAN, operasi.getTindakan_operasi());

        // insert row
        db.insert(TABLE_OK, null, values);
        db.close();
    }

    /*Insert Konsul Patient*/
    public void PatientKonsulInsert(Patient patient) {
        // Same four columns as PatientInsert, written to the konsul table instead.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_KONSUL_KEY_MRNO, patient.getNo_rm());
        values.put(PATIENT_KONSUL_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_KONSUL_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_KONSUL_KEY_POLI, patient.getPoliklinik());

        // insert row
        db.insert(TABLE_KONSUL_PATIENTS, null, values);
        db.close();
    }

    /*Insert Raber Patient*/
    public void PatientRaberInsert(Patient patient) {
        // Same four columns as PatientInsert, written to the raber table instead.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PATIENT_RABER_KEY_MRNO, patient.getNo_rm());
        values.put(PATIENT_RABER_KEY_NAMA,patient.getNama_pasien());
        values.put(PATIENT_RABER_KEY_TGL, patient.getTgl_masuk());
        values.put(PATIENT_RABER_KEY_POLI, patient.getPoliklinik());

        // insert row
        db.insert(TABLE_RABER_PATIENTS, null, values);
        db.close();
    }

     /*Delete all Patient records*/
    public void PatientDeleteAll() {
        // After all rows are deleted, the next insert without an explicit _id starts again at
        // rowid 1, since no table here uses AUTOINCREMENT.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_PATIENTS, null, null);
        db.close();
    }
    /*Delete all Irna Patient records*/
    public void PatientIrnaDeleteAll() {
        // Emptying this table sets Irna_Dpjp, Irna_Konsul and Irna_Raber to 0.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_IRNA_PATIENTS, null, null);
        db.close();
    }

    /*Delete all Irja Patient records*/
    public void PatientIrjaDeleteAll() {
        // Emptying this table sets Irja_Dpjp and Irja_Konsul to 0.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_IRJA_PATIENTS, null, null);
        db.close();
    }

    /*Delete all Igd Patient records*/
    public void PatientIgdDeleteAll() {
        // Emptying this table sets Ugd_Dpjp to 0.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_IGD_PATIENTS, null, null);
        db.close();
    }

    /*Delete all Trx Patient records*/
    public void PatientTrxDeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_TRX_PATIENTS, null, null);
        db.close();
    }

    /*Delete all OK Patient records*/
    public void PatientOkDeleteAll() {
        // Empties trx_OK, so PatientListOk returns an empty list until new operations are
        // inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_OK, null, null);
        db.close();
    }

    /*Delete all Konsul Patient records*/
    public void PatientKonsulDeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_KONSUL_PATIENTS, null, null);
        db.close();
    }

    /*Delete all Raber Patient records*/
    public void PatientRaberDeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_RABER_PATIENTS, null, null);
        db.close();
    }

    RekapModel RekapRecordData(){
        // Starts from the no-argument model, so an empty rekap table returns an empty RekapModel
        // rather than null.
        RekapModel rekap = new RekapModel();
        SQLiteDatabase db = this.getReadableDatabase();

        // With no ORDER BY and no WHERE, the row read when several exist is not fixed by the
        // query.
        Cursor cursor = db.rawQuery("SELECT  "+REKAP_KEY_JML_PASIEN_RANAP+","+REKAP_KEY_JML_KUNJUNGAN
                +" FROM "+TABLE_REKAP, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // getString on jml_kunjungan returns the text form of whatever was stored, since that
            // column has no declared type.
            rekap = new RekapModel(cursor.getString(0),cursor.getString(1));

        }
        // Only the cursor is closed; the connection stays open for the next call.
        cursor.close();
        return rekap;
    }

    /* Insert REKAP  */
    public void  RekapInsert(RekapModel rekap) {
        // Appends a row; because RekapRecordData reads only one row, calling RekapDeleteAll first
        // keeps the row just written as the one that is read back.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Order in ContentValues does not matter; each value is matched to its column by name.
        values.put(REKAP_KEY_JML_KUNJUNGAN, rekap.getJml_kunjungan());
        values.put(REKAP_KEY_JML_PASIEN_RANAP,rekap.getJml_pasien_ranap());

        // insert row
        db.insert(TABLE_REKAP, null, values);
        db.close();
    }
    /*Delete all records*/
    public void RekapDeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all values
        db.delete(TABLE_REKAP, null, null);
        db.close();
    }

    /*get all Patient records*/
    public List<Patient> PatientListData() {
        // _id is selected at index 0 and skipped; tipe_dokter is never set because this table has
        // none.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_KEY_ID + "," + PATIENT_KEY_MRNO + "," + PATIENT_KEY_NAMA
                + "," +PATIENT_KEY_TGL+"," + PATIENT_KEY_POLI
                +" FROM " + TABLE_PATIENTS ;

        // Reading through the writable handle works the same as through the readable one and
        // returns the same shared connection.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return patientList;
    }

     /*get all Irna Patient records*/
    public List<Patient> PatientListIrna() {
        // Reads tipe_dokter at index 5 as well; unlike PatientListData, this leaves the connection
        // open.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_IRNA_KEY_ID + "," + PATIENT_IRNA_KEY_MRNO + "," + PATIENT_IRNA_KEY_NAMA
                + "," +PATIENT_IRNA_KEY_TGL+"," + PATIENT_IRNA_KEY_POLI+"," + PATIENT_IRNA_KEY_TIPE
                +" FROM " + TABLE_IRNA_PATIENTS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patient.setTipe_dokter(cursor.getString(5));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return patientList;
    }


     /*get all Irja Patient records*/
    public List<Patient> PatientListIrja() {
        // Same reading pattern as PatientListIrna, from the irja table.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_IRJA_KEY_ID + "," + PATIENT_IRJA_KEY_MRNO + "," + PATIENT_IRJA_KEY_NAMA
                + "," +PATIENT_IRJA_KEY_TGL+"," + PATIENT_IRJA_KEY_POLI +"," + PATIENT_IRJA_KEY_TIPE
                +" FROM " + TABLE_IRJA_PATIENTS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patient.setTipe_dokter(cursor.getString(5));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return patientList;
    }
     /*get all Igd Patient records*/
    public List<Patient> PatientListIgd() {
        // Same reading pattern as PatientListIrna, from the igd table.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_IGD_KEY_ID + "," + PATIENT_IGD_KEY_MRNO + "," + PATIENT_IGD_KEY_NAMA
                + "," +PATIENT_IGD_KEY_TGL+"," + PATIENT_IGD_KEY_POLI +"," + PATIENT_IGD_KEY_TIPE
                +" FROM " + TABLE_IGD_PATIENTS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patient.setTipe_dokter(cursor.getString(5));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return patientList;
    }


     /*get all Trx Patient records*/
    public List<Patient> PatientListTrx() {
        // first_name, entry_date and ChargeDesc go back into the same Patient setters they were
        // written from, so a stored Patient comes back with the same fields.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_TRX_KEY_ID + "," + PATIENT_TRX_KEY_MRNO + "," + PATIENT_TRX_KEY_NAMA
                + "," +PATIENT_TRX_KEY_TGL+"," + PATIENT_TRX_KEY_POLI +"," + PATIENT_TRX_KEY_TIPE
                +" FROM " + TABLE_TRX_PATIENTS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patient.setTipe_dokter(cursor.getString(5));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return patientList;
    }

    /*get all OK Patient records*/
    public List<Operasi> PatientListOk() {
        // Reads seven columns; index 5 is the OK column and goes to setKamar, index 6 to
        // setTindakan_operasi.
        List<Operasi> operasiList = new ArrayList<Operasi>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_OK_ID + "," + PATIENT_OK_MRNO + "," + PATIENT_OK_NAMA
                + "," +PATIENT_OK_JDW+"," + PATIENT_OK_POLI +"," + PATIENT_OK_KAMAR+"," + PATIENT_OK_TINDAKAN
                +" FROM " + TABLE_OK ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Operasi operasi = new Operasi();
                operasi.setNo_rm(cursor.getString(1));
                operasi.setNama_pasien(cursor.getString(2));
                operasi.setJdw_order_operasi(cursor.getString(3));
                operasi.setPoliklinik(cursor.getString(4));
                operasi.setKamar(cursor.getString(5));
                operasi.setTindakan_operasi(cursor.getString(6));
                operasiList.add(operasi);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return operasiList;
    }
     /*get all Konsul Patient records*/
    public List<Patient> PatientListKonsul() {
        // Reads four fields from the konsul table, leaving tipe_dokter unset.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_KONSUL_KEY_ID + "," + PATIENT_KONSUL_KEY_MRNO + "," + PATIENT_KONSUL_KEY_NAMA
                + "," +PATIENT_KONSUL_KEY_TGL+"," + PATIENT_KONSUL_KEY_POLI
                +" FROM " + TABLE_KONSUL_PATIENTS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return patientList;
    }
    /*get all Raber Patient records*/
    public List<Patient> PatientListRaber() {
        // Reads four fields from the raber table, leaving tipe_dokter unset.
        List<Patient> patientList = new ArrayList<Patient>();
        // Select All Query
        String selectQuery = "SELECT  " +
                PATIENT_RABER_KEY_ID + "," + PATIENT_RABER_KEY_MRNO + "," + PATIENT_RABER_KEY_NAMA
                + "," +PATIENT_RABER_KEY_TGL+"," + PATIENT_RABER_KEY_POLI
                +" FROM " + TABLE_RABER_PATIENTS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Patient patient = new Patient();
                patient.setNo_rm(cursor.getString(1));
                patient.setNama_pasien(cursor.getString(2));
                patient.setTgl_masuk(cursor.getString(3));
                patient.setPoliklinik(cursor.getString(4));
                patientList.add(patient);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return patientList;
    }

    /*get all record - Store in an Cursor - for viewing records*/
	 public Cursor AbsentCursorDataAll(){
            // The caller owns the returned cursor and must close it; the database is not closed
            // here because the cursor reads its rows from the open connection.
            SQLiteDatabase db = this.getWritableDatabase();
            // Columns come back in the order _id, input_time, immei, qr, response, with _id first
            // as CursorAdapter expects; all rows are included whatever their response.
            Cursor cursor = db.query(TABLE_ABSENT, new String[] {
                            ABSENT_KEY_ID
                            ,ABSENT_KEY_TIMESTAMP
                            ,ABSENT_KEY_IMMEI,ABSENT_KEY_QR, ABSENT_KEY_RESPONSE
                    }, null, null, null, null, null
            );
            // moveToFirst leaves the cursor on the first row when rows exist; on an empty table it
            // returns false, so callers should check getCount before reading.
            if (cursor != null) {
                // Move to first row
                cursor.moveToFirst();
            }
            return cursor;
        }
	
	/*Called externally to access data*/
	public String[] AbsentGetColumns() {		
		// Names three of the columns present in the cursor from AbsentCursorDataAll, in the order
		// input_time, qr, response; any array of view ids paired with it must follow the same
		// order.
		return new String[] {ABSENT_KEY_TIMESTAMP,ABSENT_KEY_QR,ABSENT_KEY_RESPONSE};
	}



    public void PolyInfo(PolyModel poly) {
        // Writes the same two columns to the same table as PolyInsert; both append a row on every
        // call.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(POLY_KEY_CODE, poly.getPoly_code());
        values.put(POLY_KEY_NAME, poly.getPoly_name());

        // insert row
        db.insert(TABLE_POLY, null, values);
        db.close();
    }

    /* Insert POly  */
    public void  PolyInsert(PolyModel poly) {
        // poly_code has no unique constraint, so inserting the same code twice gives two rows.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(POLY_KEY_CODE, poly.getPoly_code());
        values.put(POLY_KEY_NAME, poly.getPoly_name());

        // insert row
        db.insert(TABLE_POLY, null, values);
        db.close();
    }

    // Method to get the number of entries in the database table.
    public  int  Absen_Irja( ) {
        // Counts rows whose poly_type is exactly 'RAJAL'; 'rajal' or a NULL poly_type is not
        // counted, and the selected columns serve only to produce rows for getCount.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +ABSENT_REST_KEY_ID + ", "
                + ABSENT_REST_KEY_POLI+ ", "
                + ABSENT_REST_KEY_TGL+ ", "
                + ABSENT_REST_KEY_JAM+ ", "
                + ABSENT_REST_KEY_POLY_TYPE+
                " FROM "+TABLE_ABSENT_RESULT+" WHERE "+ ABSENT_REST_KEY_POLY_TYPE+" = 'RAJAL'",null);
        // getCount makes the cursor step through the whole result, so the result equals the number
        // of matching rows, e.g. 3 'RAJAL' rows out of 5 gives 3.
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Absen_Irna( ) {
        // Same counting as Absen_Irja for poly_type exactly 'RANAP'.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +ABSENT_REST_KEY_ID + ", "
                + ABSENT_REST_KEY_POLI+ ", "
                + ABSENT_REST_KEY_TGL+ ", "
                + ABSENT_REST_KEY_JAM+ ", "
                + ABSENT_REST_KEY_POLY_TYPE+
                " FROM "+TABLE_ABSENT_RESULT+" WHERE "+ ABSENT_REST_KEY_POLY_TYPE+" = 'RANAP'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Absen_Ugd( ) {
        // Same counting as Absen_Irja for poly_type exactly 'IGD'.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +ABSENT_REST_KEY_ID + ", "
                + ABSENT_REST_KEY_POLI+ ", "
                + ABSENT_REST_KEY_TGL+ ", "
                + ABSENT_REST_KEY_JAM+ ", "
                + ABSENT_REST_KEY_POLY_TYPE+
                " FROM "+TABLE_ABSENT_RESULT+" WHERE "+ ABSENT_REST_KEY_POLY_TYPE+" = 'IGD'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }


    public  int  Irja_Dpjp( ) {
        // Counts irja rows whose tipe_dokter is exactly 'DPJP'; with rows DPJP, DPJP and KONSUL
        // this returns 2 and Irja_Konsul returns 1.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +PATIENT_IRJA_KEY_ID + ", "
                +PATIENT_IRJA_KEY_MRNO + ", "
                + PATIENT_IRJA_KEY_NAMA+ ", "
                + PATIENT_IRJA_KEY_TGL+ ", "
                + PATIENT_IRJA_KEY_POLI+ ", "
                + PATIENT_IRJA_KEY_TIPE+
                " FROM "+TABLE_IRJA_PATIENTS+" WHERE "+PATIENT_IRJA_KEY_TIPE +" = 'DPJP'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Irja_Konsul( ) {
        // Counts irja rows whose tipe_dokter is exactly 'KONSUL'.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +PATIENT_IRJA_KEY_ID + ", "
                +PATIENT_IRJA_KEY_MRNO + ", "
                + PATIENT_IRJA_KEY_NAMA+ ", "
                + PATIENT_IRJA_KEY_TGL+ ", "
                + PATIENT_IRJA_KEY_POLI+ ", "
                + PATIENT_IRJA_KEY_TIPE+
                " FROM "+TABLE_IRJA_PATIENTS+" WHERE "+PATIENT_IRJA_KEY_TIPE +" = 'KONSUL'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Irna_Dpjp( ) {
        // Counts irna rows whose tipe_dokter is exactly 'DPJP'.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +PATIENT_IRNA_KEY_ID + ", "
                +PATIENT_IRNA_KEY_MRNO + ", "
                + PATIENT_IRNA_KEY_NAMA+ ", "
                + PATIENT_IRNA_KEY_TGL+ ", "
                + PATIENT_IRNA_KEY_POLI+ ", "
                + PATIENT_IRNA_KEY_TIPE+
                " FROM "+TABLE_IRNA_PATIENTS+" WHERE "+PATIENT_IRNA_KEY_TIPE +" = 'DPJP'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Irna_Konsul( ) {
        // Counts irna rows whose tipe_dokter is exactly 'KONSUL'.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +PATIENT_IRNA_KEY_ID + ", "
                +PATIENT_IRNA_KEY_MRNO + ", "
                + PATIENT_IRNA_KEY_NAMA+ ", "
                + PATIENT_IRNA_KEY_TGL+ ", "
                + PATIENT_IRNA_KEY_POLI+ ", "
                + PATIENT_IRNA_KEY_TIPE+
                " FROM "+TABLE_IRNA_PATIENTS+" WHERE "+PATIENT_IRNA_KEY_TIPE +" = 'KONSUL'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Irna_Raber( ) {
        // Counts irna rows whose tipe_dokter is exactly 'RABER'; the separate raber table is not
        // consulted.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +PATIENT_IRNA_KEY_ID + ", "
                +PATIENT_IRNA_KEY_MRNO + ", "
                + PATIENT_IRNA_KEY_NAMA+ ", "
                + PATIENT_IRNA_KEY_TGL+ ", "
                + PATIENT_IRNA_KEY_POLI+ ", "
                + PATIENT_IRNA_KEY_TIPE+
                " FROM "+TABLE_IRNA_PATIENTS+" WHERE "+PATIENT_IRNA_KEY_TIPE +" = 'RABER'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public  int  Ugd_Dpjp( ) {
        // Counts igd rows whose tipe_dokter is exactly 'DPJP'.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "
                +PATIENT_IGD_KEY_ID + ", "
                +PATIENT_IGD_KEY_MRNO + ", "
                + PATIENT_IGD_KEY_NAMA+ ", "
                + PATIENT_IGD_KEY_TGL+ ", "
                + PATIENT_IGD_KEY_POLI+ ", "
                + PATIENT_IGD_KEY_TIPE+
                " FROM "+TABLE_IGD_PATIENTS+" WHERE "+PATIENT_IGD_KEY_TIPE +" = 'DPJP'",null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

	/**
	 * Runs only when the garbage collector finalizes this helper, which may be late or never, so
	 * it does not replace closing the database explicitly.
	 */
	@Override
	protected void finalize() throws Throwable {
		// close() closes the helper's open database, if any, before the superclass finalizer runs.
		close();
		super.finalize();
	}
	
}
