/*
 * Stores trips, their warnings and their accidents in three SQLite tables and maps them to Trip,
 * TripSummary and Accident objects. One instance, created on the first getInstance call, opens a
 * writable database through TripDatabaseHelper and keeps it for its lifetime. Each insert or
 * update turns an object into ContentValues with a to...Values method, and each query walks a
 * cursor through a ...FromCursor method, so column names must agree across the create statements,
 * the column arrays and these mappers. Failures are caught here: inserts return null, queries an
 * empty list, and update or delete false.
 */
package com.brivaza.trips;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripDatabase {

    private static final String TAG = TripDatabase.class.getName();

    /**
     * Set once by getInstance and never cleared; it keeps the Context from the first call, and the
     * contexts of later calls are ignored.
     */
    private static TripDatabase instance;
    private final TripDatabaseHelper helper;
    /**
     * Opened once in the constructor and shared by every method; nothing here closes it.
     */
    private final SQLiteDatabase database;
    private final Context context;

    private static final String[] RECORD_COLUMNS = new String[] {
        "id",
        "startDate",
        "endDate",
        "speedMax",
        "engineRuntime",
        "rmpMax",
        "fromLatitude",
        "fromLongitude",
        "toLatitude",
        "toLongitude",
        "traveledDistance",
        "driverVideoPath",
        "roadVideoPath"
    };

    private static final String[] WARNING_COLUMNS = new String[] {
            "id",
            "tripId",
            "warningType",
            "warningStatus",
            "warningTimeStamp",
            "warningSpeed",
            "warningSpeedLimit",
            "warningDescription",
            "warningLongitude",
            "warningLatitude"
    };

    private static final String[] ACCIDENT_COLUMNS = new String[] {
            "id",
            "tripId",
            "accidentType",
            "accidentStatus",
            "accidentTimeStamp",
            "accidentSpeed",
            "accidentSpeedLimit",
            "accidentDescription",
            "accidentLongitude",
            "accidentLatitude"
    };


    /**
     * Run in order by TripDatabaseHelper.onCreate when the database file is first created; editing
     * them does not change a database that already exists.
     */
    public final static String[] CREATE_STATEMENTS = new String[] {
        "create table Records ( " +
            "id integer primary key autoincrement, " +
            "startDate integer not null, " +
            "endDate integer, " +
            "speedMax integer, " +
            "rmpMax integer, " +
            "engineRuntime text, " +
            "fromLongitude real, " +
            "fromLatitude real, " +
            "toLongitude real, " +
            "toLatitude real, " +
            "traveledDistance real, " +
            "driverVideoPath text, " +
            "roadVideoPath text" +
        ");",

        "create table Warnings ( " +
            "id integer primary key autoincrement, " +
            "tripId integer not null, " +
            "warningType integer, " +
            "warningStatus integer, " +
            "warningTimeStamp integer, " +
            "warningSpeed integer, " +
            "warningSpeedLimit integer, " +
            "warningDescription text, " +
            "warningLongitude real, " +
            "warningLatitude real" +
        ");",

        "create table Accidents ( " +
            "id integer primary key autoincrement, " +
            "tripId integer not null, " +
            "accidentType integer, " +
            "accidentStatus integer, " +
            "accidentTimeStamp integer, " +
            "accidentSpeed integer, " +
            "accidentSpeedLimit integer, " +
            "accidentDescription text, " +
            "accidentLongitude text, " +
            "accidentLatitude text" +
        ");"
    };

    static {
        String[] dropStatements = {
                "drop table if exists Records;",
                "drop table if exists Warnings;",
                "drop table if exists Accidents;"
        };
    }


    /**
     * Opens the database eagerly; getWritableDatabase may create the file and run onCreate here,
     * on the calling thread.
     */
    private TripDatabase(Context context) {
        this.context = context;
        helper = new TripDatabaseHelper(this.context);
        database = helper.getWritableDatabase();
    }

    public static TripDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TripDatabase(context);
        }

        return instance;
    }

    /**
     * Inserts a row built from a fresh Trip and hands back that Trip with its id set to the
     * generated row id, or null if the insert fails.
     */
    public Trip insertTrip() {

        Trip trip;
        try {
            trip = new Trip();
            //Values
            ContentValues values = toTripValues(trip);
            Long tripId = database.insertOrThrow("Records", null, values);
            trip.setId(tripId.intValue());
            return trip;
        }
        catch (SQLException ex) {
            return null;
        }
    }

    /**
     * The tripId argument replaces the tripId that toWarningValues copied from the warning,
     * because put overwrites an existing key.
     */
    public TripSummary insertWarning(int tripId, TripSummary warning) {
        try{
            ContentValues values = toWarningValues(warning);
            values.put("tripId", tripId);
            Long id = database.insertOrThrow("Warnings", null, values);
            // The warning passed in is itself updated and returned, so callers can keep using that
            // instance.
            warning.setId(id.intValue());
            return warning;
        } catch (SQLException ex) {
            return null;
        }
    }

    public Accident insertAccident(int tripId, Accident accident){

        try{
            ContentValues values = toAccidentValues(accident);
            // As in insertWarning, this overrides the object's own tripId, which Accident never
            // sets.
            values.put("tripId", tripId);
            // A new accident's id is 0, not null: left in, a second insert would clash on the key.
            values.remove("id");
            Long id = database.insertOrThrow("Accidents", null, values);
            accident.setId(id.intValue());
            return accident;
        } catch (SQLException ex) {
            return null;
        }
    }

    public List<Trip> getAllTrips(){
        List<Trip> trips = new ArrayList<Trip>();
        // Bound as text; SQLite applies the column's real affinity, so the comparison is numeric
        // and a trip of exactly 2.0 is left out.
        String[] selectionArgs = {"2.0"}; //Min Distance of a trip
        Cursor cursor = null;

        try {
            // Sorted by endDate ascending, so the oldest trip comes first and, by SQLite's
            // ordering, rows with no endDate come before all others.
            cursor = database.query("Records", RECORD_COLUMNS, "traveledDistance > ?", selectionArgs, null, null, "endDate", null);
            //Select all trips with a traveled distance over 2.0
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The do/while runs only after moveToFirst succeeds, so an empty result leaves
                    // the list empty.
                    trips.add(tripFromCursor(cursor));
                } while(cursor.moveToNext());
            }
        }
        catch (SQLException ex) {
            // Drops any trips read before the error, so callers get all rows or none.
            trips.clear();
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return trips;
    }

    public boolean updateTrip(Trip trip){

        boolean updated = false;

        try {
            // toTripValues leaves out endDate and engineRuntime when they are null, so an update
            // then keeps whatever those columns already hold.
            ContentValues values = toTripValues(trip);
            // Removed so the update never rewrites the primary key; the row is picked by the where
            // clause instead.
            values.remove("id");
            String whereClause = "id=" + trip.getId();

            int rowsUpdated = database.update("Records", values, whereClause, null);

            // False covers both an id with no row and a swallowed SQLException.
            if(rowsUpdated > 0 ) {
                updated = true;
            }
        } catch (SQLException ex) {

        }
        return updated;
    }

     public List<TripSummary> getWarnings(int tripId) {

        List<TripSummary> warnings = new ArrayList<TripSummary>();
        // The trip id is passed as a bound argument; warnings come back oldest timestamp first.
        String[] selectionArgs = {"" + tripId};
        Cursor cursor = null;

        try {
           cursor = database.query("Warnings", WARNING_COLUMNS, "tripId = ?", selectionArgs, null, null, "warningTimeStamp", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    warnings.add(warningFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (SQLException ex) {
            warnings.clear();
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return warnings;
    }


    public List<Accident> getAccidents(int tripId) {
        List<Accident> accidents = new ArrayList<Accident>();
        Cursor cursor = null;

        try {
           String[] selectionArgs = {"" + tripId};
            // Accidents come back in accidentTimeStamp order, earliest first; a trip with none
            // yields an empty list.
            cursor = database.query("Accidents", ACCIDENT_COLUMNS, "tripId = ?", selectionArgs, null, null, "accidentTimeStamp", null);
            //Select accidents from database with specified tripID
            if (cursor != null && cursor.moveToFirst()) {
                do {
                   accidents.add(accidentFromCursor(cursor));
                } while(cursor.moveToNext());
            }
        }
        catch (SQLException ex) {
           accidents.clear();
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return accidents;
    }

    /**
     * Removes only the Records row; Warnings and Accidents rows carrying this tripId are left in
     * place.
     */
    public boolean deleteTrip(long tripId) {

        // Used only as the log tag, so a failure shows under the class name with a method suffix.
        String ctx = TAG + ".deleteRecord()";
        boolean result = false;
        try {

            String whereClause = "id=" + tripId;
            int rowDeleted = database.delete("Records", whereClause, null);

            // True only when exactly one row matched; the id is the primary key, so more than one
            // cannot match.
            if (rowDeleted == 1) { //If deleted
                result = true; //return boolean value
            }
        }
        catch (SQLException ex) {
            // The exception is logged and swallowed, and the method then reports false.
            Log.e(ctx, "SQLException: " + ex.getMessage());
        }
        return result;
    }

    /**
     * Dates are stored as epoch milliseconds, so getStartTime must not be null; the start
     * coordinates and both video paths are never written and stay null in the row.
     */
    private ContentValues toTripValues(Trip trip) {

        ContentValues values = new ContentValues();
        values.put("id", trip.getId());
        values.put("startDate", trip.getStartTime().getTime());
        if(trip.getEndTime() != null) {values.put("endDate", trip.getEndTime().getTime()); }
        // rmpMax comes from getMaxRpm and speedMax from getMaxSpeed. tripFromCursor restores
        // the same pairs, so change both together.
        values.put("rmpMax", trip.getMaxRpm());
        values.put("speedMax", trip.getMaxSpeed());
        if(trip.getDuration() != null) { values.put("engineRuntime", trip.getDuration()); }
        values.put("traveledDistance", trip.getDistanceTraveled());
        values.put("toLatitude", trip.getEndLatitude());
        values.put("toLongitude", trip.getEndLongitude());
        return values;
    }

    /**
     * Copies every field, id and tripId included; insertWarning then overrides tripId but keeps
     * id.
     */
    private ContentValues toWarningValues(TripSummary warning) {

        ContentValues values = new ContentValues();

        values.put("id", warning.getId());
        values.put("tripId", warning.getTripId());
        values.put("warningType", warning.getWarningType());
        values.put("warningStatus", warning.getWarningStatus());
        values.put("warningTimeStamp", warning.getTimeStamp());
        values.put("warningDescription", warning.getDescription());
        values.put("warningSpeed", warning.getSpeed());
        values.put("warningSpeedLimit", warning.getSpeedLimit());
        values.put("warningLongitude", warning.getLongitude());
        values.put("warningLatitude", warning.getLatitude());
        return values;
    }

    private ContentValues toAccidentValues(Accident accident) {

        ContentValues values = new ContentValues();

        values.put("id", accident.getId());
        values.put("tripId", accident.getTripId());
        values.put("accidentType", accident.getAccidentType());
        values.put("accidentStatus", accident.getAccidentStatus());
        values.put("accidentTimeStamp", accident.getTimeStamp());
        values.put("accidentDescription", accident.getDescription());
        values.put("accidentSpeed", accident.getSpeed());
        values.put("accidentSpeedLimit", accident.getSpeedLimit());
        values.put("accidentLongitude", accident.getLongitude());
        values.put("accidentLatitude", accident.getLatitude());
        return values;
    }

    /**
     * Reads the row the cursor is on without moving it; getAllTrips advances the cursor. Each name
     * must appear in RECORD_COLUMNS, since getColumnIndex gives -1 for a column outside the
     * projection.
     */
    private Trip tripFromCursor(Cursor cursor) {

        Trip trip = null;
        if (cursor != null) {
            trip = new Trip();
            int tripId = cursor.getInt(cursor.getColumnIndex("id")); //Trip ID
            long startDate = cursor.getLong(cursor.getColumnIndex("startDate")); //Start Date long
            long endDate = cursor.getLong(cursor.getColumnIndex("endDate")); //End Date Long
            int rmpMax = cursor.getInt(cursor.getColumnIndex("rmpMax")); //Max rmp
            int speedMax = cursor.getInt(cursor.getColumnIndex("speedMax"));

            trip.setId(tripId); //Set Trip ID
            trip.setStartTime(new Date(startDate)); //Set Start Date
            // The stored epoch milliseconds become a Date again here, the inverse of getTime in
            // toTripValues.
            trip.setEndTime(new Date(endDate)); //Set End Date
            trip.setMaxRpm(rmpMax); //Setting max rmp
            trip.setMaxSpeed(speedMax); //Setting Max Speed
            trip.setDistanceTraveled(cursor.getDouble(cursor.getColumnIndex("traveledDistance")));
            trip.setEndLatitude(cursor.getDouble(cursor.getColumnIndex("toLatitude")));
            trip.setEndLongitude(cursor.getDouble(cursor.getColumnIndex("toLongitude")));

            // Checked for null so a trip saved without a duration keeps Trip's own default instead
            // of receiving null.
            if (!cursor.isNull(cursor.getColumnIndex("engineRuntime"))) { //Trip Duration
                trip.setDuration(cursor.getString(cursor.getColumnIndex("engineRuntime")));
            }

        }
        return trip;
    }

    private TripSummary warningFromCursor (Cursor cursor) {

        TripSummary warning = null;
        if (cursor != null) {
            warning = new TripSummary();
            int id = cursor.getInt(cursor.getColumnIndex("id")); //Warning ID
            // Holds the warningType column. It goes to setWarningType, matching the pairing in
            // toWarningValues.
            int wType = cursor.getInt(cursor.getColumnIndex("warningType"));
            int wStatus = cursor.getInt(cursor.getColumnIndex("warningStatus"));
            long wTimeStamp = cursor.getLong(cursor.getColumnIndex("warningTimeStamp")); //Time Stamp long
            int wSpeed = cursor.getInt(cursor.getColumnIndex("warningSpeed"));
            int wSpeedLimit = cursor.getInt(cursor.getColumnIndex("warningSpeedLimit"));
            String wDescription = cursor.getString(cursor.getColumnIndex("warningDescription"));
            double wLongitude = cursor.getDouble(cursor.getColumnIndex("warningLongitude"));
            double wLatitude = cursor.getDouble(cursor.getColumnIndex("warningLatitude"));

            warning.setId(id);
            warning.setTimeStamp(wTimeStamp); //Setting Warning Time Stamp
            warning.setWarningType(wType); //Setting Warning Type
            warning.setWarningStatus(wStatus);
            warning.setTimeStamp(wTimeStamp);
            warning.setWarningType(wType);
            warning.setSpeed(wSpeed);
            warning.setSpeedLimit(wSpeedLimit);
            warning.setDescription(wDescription);
            warning.setLongitude(wLongitude);
            warning.setLatitude(wLatitude);
        }
        return warning;
    }

    /**
     * Same mapping as tripFromCursor for the Accidents projection; it returns null only when the
     * cursor is null.
     */
    private Accident accidentFromCursor (Cursor cursor) {

        Accident accident = null;
        if (cursor != null) {
            accident = new Accident();
            int id = cursor.getInt(cursor.getColumnIndex("id")); //Accident ID
            int aType = cursor.getInt(cursor.getColumnIndex("accidentType"));
            int aStatus = cursor.getInt(cursor.getColumnIndex("accidentStatus"));
            long aTimeStamp = cursor.getLong(cursor.getColumnIndex("accidentTimeStamp")); //Time Stamp long
            int aSpeed = cursor.getInt(cursor.getColumnIndex("accidentSpeed"));
            int aSpeedLimit = cursor.getInt(cursor.getColumnIndex("accidentSpeedLimit"));
            String aDescription = cursor.getString(cursor.getColumnIndex("accidentDescription"));
            double aLongitude = cursor.getDouble(cursor.getColumnIndex("accidentLongitude"));
            double aLatitude = cursor.getDouble(cursor.getColumnIndex("accidentLatitude"));


            accident.setId(id); //Setting ID
            accident.setTimeStamp(aTimeStamp); //Setting Accident Time Stamp
            accident.setAccidentType(aType); //Setting Type of Accident
            accident.setAccidentStatus(aStatus); //Setting Accident Status
            accident.setSpeed(aSpeed); //Speed needed
            accident.setSpeedLimit(aSpeedLimit); //Speed Limit needed
            accident.setDescription(aDescription); //Description
            accident.setLongitude(aLongitude); //Longitude
            accident.setLatitude(aLatitude); //Latitude
        }
        return accident;
    }
}
