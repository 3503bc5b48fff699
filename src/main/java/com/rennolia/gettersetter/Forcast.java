/*
 * Holds one forecast entry as an int id plus fourteen string fields. It has the same fields,
 * constructors and accessors as CForcast except the address. Values are kept exactly as passed,
 * without parsing, validation or null checks, so temperatures, times and dates remain text for the
 * caller to convert. The longer constructor sets everything, the shorter one sets all but the id,
 * and each getter and setter reads or replaces one field directly.
 */
package com.rennolia.gettersetter;

public class Forcast {


    /**
     * Stays 0, the int default, unless the constructor that takes an id, or setFCID, assigns it.
     */
    int _id;
    String _daynum;
    String _sunrise;
    String _sunset;
    String _date;
    /**
     * Exposed through getMaxtemp and setMaxtemp, and _mint through getMintemp and setMintemp, so
     * the accessor names differ from the field names.
     */
    String _maxt;
    String _mint;
    String _feelslike;
    String _humidity;
    String _pressure;
    String _temp;
    String _time;
    /**
     * Exposed as getWeatherDes and setWeatherDes.
     */
    String _weatherdesc;
    String _weathericon;
    String _wind;

    /**
     * Leaves the id at 0 and all fourteen string fields null.
     */
    public Forcast()
    {

    }
    /**
     * All arguments are strings assigned by position, so swapping two compiles and puts values in
     * the wrong fields.
     */
    public Forcast(int id, String daynum, String sunrise, String sunset, String date, String maxt, String mint, String feelslike,
                    String humidity, String pressure, String temp, String time, String weatherdesc, String weathericon,String wind)
    {
        this._id = id;
        this._daynum       = daynum;
        this._sunrise       = sunrise;
        this._sunset    = sunset;
        this._date    = date;
        this._maxt    = maxt;
        this._mint    = mint;
        this._feelslike    = feelslike;
        this._humidity    = humidity;
        this._pressure    = pressure;
        this._temp    = temp;
        this._time    = time;
        this._weatherdesc    = weatherdesc;
        this._weathericon    = weathericon;
        this._wind    = wind;

    }
    /**
     * Same order as the constructor above minus the leading id, which stays 0 here until setFCID
     * is called.
     */
    public Forcast( String daynum, String sunrise, String sunset, String date, String maxt, String mint, String feelslike,
                    String humidity, String pressure, String temp, String time, String weatherdesc, String weathericon,String wind)
    {
        this._daynum       = daynum;
        this._sunrise       = sunrise;
        this._sunset    = sunset;
        this._date    = date;
        this._maxt    = maxt;
        this._mint    = mint;
        this._feelslike    = feelslike;
        this._humidity    = humidity;
        this._pressure    = pressure;
        this._temp    = temp;
        this._time    = time;
        this._weatherdesc    = weatherdesc;
        this._weathericon    = weathericon;
        this._wind    = wind;

    }
    // getting ID
    public int getFCID(){
        return this._id;
    }

    // setting id
    public void setFCID(int id){
        this._id = id;
    }

    public String getDaynum(){
        return this._daynum;
    }

    public void setDaynum(String daynum){
        this._daynum = daynum;
    }

    public String getSunrise(){
        return this._sunrise;
    }

    public void setSunrise(String sunrise){
        this._sunrise = sunrise;
    }

    public String getSunset(){
        return this._sunset;
    }

    public void setSunset(String sunset){
        this._sunset = sunset;
    }

    public String getDate(){
        return this._date;
    }

    public void setDate(String Date){
        this._date = Date;
    }

    public String getMaxtemp(){
        return this._maxt;
    }

    public void setMaxtemp(String Maxtemp){
        this._maxt = Maxtemp;
    }

    public String getMintemp(){
        return this._mint;
    }

    public void setMintemp(String Mintemp){
        this._mint = Mintemp;
    }

    public String getFeelslike(){
        return this._feelslike;
    }

    public void setFeelslike(String Feelslike){
        this._feelslike = Feelslike;
    }

    public String getHumidity(){
        return this._humidity;
    }

    public void setHumidity(String Humidity){
        this._humidity = Humidity;
    }

    public String getPressure(){
        return this._pressure;
    }

    public void setPressure(String Pressure){
        this._pressure = Pressure;
    }

    public String getTemp(){
        return this._temp;
    }

    public void setTemp(String Temp){
        this._temp = Temp;
    }

    public String getTime(){
        return this._time;
    }

    public void setTime(String Time){
        this._time = Time;
    }

    public String getWeatherDes(){
        return this._weatherdesc;
    }

    public void setWeatherDes(String WeatherDes){
        this._weatherdesc = WeatherDes;
    }

    /**
     * The stored icon value is returned as given; no lookup or conversion happens here.
     */
    public String getWeatherIcon(){
        return this._weathericon;
    }

    public void setWeatherIcon(String Weathericon){
        this._weathericon = Weathericon;
    }

    public String getWind(){
        return this._wind;
    }

    /**
     * Replaces the wind text in place; a null argument is accepted and is later returned by
     * getWind.
     */
    public void setWind(String Wind){
        this._wind = Wind;
    }
    }
