/*
 * Keeps the app's weather in one SQLite file of four tables. Callers pass Current, Forcast and
 * City objects. The private helpers turn each object into ContentValues by pairing a column list
 * with getter values, and turn query cursors back into objects by column position. Every public
 * call opens the database, does one insert, update or query, and closes the helper before it
 * returns, so no connection or cursor outlives a call.
 */
package com.rennolia.weatherupdates;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennolia.gettersetter.City;
import com.rennolia.gettersetter.Current;
import com.rennolia.gettersetter.Forcast;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: the current weather of the phone's location (the widget reads row 1), the
 * forecast rows of the last fetch, the saved cities and the current weather of each city, whose
 * address is the city's name.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade
	 * leaves the tables unchanged. onCreate runs only when the database file is new.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "weatherupdates";

	private static final String TABLE_CURRENT = "current";
	private static final String TABLE_FORCAST = "forcast";
	private static final String TABLE_CITIES = "cities";
	private static final String TABLE_CITIES_CURRENT = "cities_current";

	/**
	 * Three orders must stay in step: the names here, the getters in current(), and the Current
	 * constructor's arguments after the id. Cursor column 0 is id and column 1 is the first name
	 * here, so changing one order without the others shifts every field.
	 */
	private static final String CURRENT_COLUMNS = "temp,daymonth,feelslike,humidity,obtime,windspeed,condpressure,imgurl,address";
	private static final String FORCAST_COLUMNS = "daynum,sunrise,sunset,date,maxt,mint,feelslike,humidity,pressure,temp,time,weatherdesc,weathericon,wind";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The columns have no declared type, so SQLite keeps whatever is put, and every value is
		// put as a string. id INTEGER PRIMARY KEY aliases the rowid, so an insert without an id
		// gets the next one, and the first row of an empty table is 1.
		db.execSQL("CREATE TABLE " + TABLE_CURRENT + " (id INTEGER PRIMARY KEY," + CURRENT_COLUMNS + ")");
		db.execSQL("CREATE TABLE " + TABLE_CITIES_CURRENT + " (id INTEGER PRIMARY KEY," + CURRENT_COLUMNS + ")");
		db.execSQL("CREATE TABLE " + TABLE_FORCAST + " (id INTEGER PRIMARY KEY," + FORCAST_COLUMNS + ")");
		db.execSQL("CREATE TABLE " + TABLE_CITIES + " (id INTEGER PRIMARY KEY,name,lat,long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only schema.
	}

	public void addCurrentWeather(Current current) {
		insert(TABLE_CURRENT, current(current));
	}

	public void updateCurrentWeather(Current current) {
		// Matches on the object's CUID. When no row has that id, nothing changes and no row is
		// added.
		update(TABLE_CURRENT, current(current), current.getCUID());
	}

	public void addCityCurrentWeather(Current current) {
		insert(TABLE_CITIES_CURRENT, current(current));
	}

	public void updateCityCurrentWeather(Current current) {
		update(TABLE_CITIES_CURRENT, current(current), current.getCUID());
	}

	/**
	 * Returns the row with this id, or null when there is none.
	 */
	public Current getCurrentWeather(int id) {
		// currents() has already closed the helper by the time the list comes back. No match gives
		// an empty list, and so null.
		List<Current> rows = currents(TABLE_CURRENT, "id = ?", String.valueOf(id));
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<Current> getAllCurrentweather() {
		return currents(TABLE_CURRENT, null);
	}

	public List<Current> getAllCitiesCurrentweather() {
		return currents(TABLE_CITIES_CURRENT, null);
	}

	public void addForcast(Forcast forcast) {
		insert(TABLE_FORCAST, forcast(forcast));
	}

	public void updateForcast(Forcast forcast) {
		update(TABLE_FORCAST, forcast(forcast), forcast.getFCID());
	}

	public List<Forcast> getAllForcast() {
		List<Forcast> list = new ArrayList<Forcast>();
		Cursor c = rows(TABLE_FORCAST, null);
		while (c.moveToNext()) {
			// Index 0 is id and indexes 1 to 14 follow FORCAST_COLUMNS, so the Forcast constructor
			// must take its arguments in that order.
			list.add(new Forcast(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
					c.getString(11), c.getString(12), c.getString(13), c.getString(14)));
		}
		c.close();
		close();
		return list;
	}

	public List<City> getAllCities() {
		List<City> list = new ArrayList<City>();
		Cursor c = rows(TABLE_CITIES, null);
		while (c.moveToNext()) {
			list.add(new City(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
		}
		c.close();
		close();
		return list;
	}

	private List<Current> currents(String table, String where, String... args) {
		List<Current> list = new ArrayList<Current>();
		Cursor c = rows(table, where, args);
		while (c.moveToNext()) {
			list.add(new Current(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9)));
		}
		c.close();
		close();
		return list;
	}

	private Cursor rows(String table, String where, String... args) {
		// A null column list selects every column in table order. Rows come back sorted by id.
		return getReadableDatabase().query(table, null, where, args, null, null, "id");
	}

	private void insert(String table, ContentValues values) {
		getWritableDatabase().insert(table, null, values);
		close();
	}

	private void update(String table, ContentValues values, int id) {
		getWritableDatabase().update(table, values, "id = ?", new String[] { String.valueOf(id) });
		close();
	}

	private static ContentValues current(Current c) {
		return values(CURRENT_COLUMNS, c.gettemp(), c.getDayMonth(), c.getFeelslike(), c.getHumidity(), c.getObsTime(),
				c.getWindSpeed(), c.getCondPress(), c.getImgUrl(), c.getAddress());
	}

	private static ContentValues forcast(Forcast f) {
		return values(FORCAST_COLUMNS, f.getDaynum(), f.getSunrise(), f.getSunset(), f.getDate(), f.getMaxtemp(),
				f.getMintemp(), f.getFeelslike(), f.getHumidity(), f.getPressure(), f.getTemp(), f.getTime(),
				f.getWeatherDes(), f.getWeatherIcon(), f.getWind());
	}

	/**
	 * Pairs the i-th column name with the i-th value. For example, CURRENT_COLUMNS splits into 9
	 * names, so current() must pass exactly 9 values: fewer throws ArrayIndexOutOfBoundsException,
	 * and extra ones are ignored.
	 */
	private static ContentValues values(String columns, String... values) {
		ContentValues cv = new ContentValues();
		String[] names = columns.split(",");
		for (int i = 0; i < names.length; i++) {
			cv.put(names[i], values[i]);
		}
		return cv;
	}
}
