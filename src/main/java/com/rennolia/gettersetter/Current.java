/*
 * Holds one current-weather reading for an address as an int id plus nine string fields, all
 * stored as given without parsing or null checks. Map looks up a city's reading by comparing
 * getAddress with the city name and shows gettemp as the marker snippet, so the stored address
 * must match that name exactly.
 */
package com.rennolia.gettersetter;

public class Current {

    /**
     * Stays 0 when the constructor without an id is used, until setCUID assigns it.
     */
    int _id;
    String _temp;
    /**
     * Accessed through getDayMonth and setDayMonth; _obtime and _condpressure likewise use
     * getObsTime and getCondPress, so accessor names differ from field names.
     */
    String _daymonth;
    String _feelslike;
    String _humidity;
    String _obtime;
    String _windspeed;
    String _condpressure;
    String _imgurl;
    String _address;
    public Current()
    {

    }
    /**
     * Every argument after the id is a string assigned by position, so passing two in the wrong
     * order still compiles and stores them under the wrong fields.
     */
    public Current(int id,String temp,String daymonth,String feelslike,String humidity,String obtime,String windspeed,String condpressure,String imgurl,String address)
    {
        this._id = id;
        this._temp = temp;
        this._daymonth = daymonth;
        this._feelslike = feelslike;
        this._humidity = humidity;
        this._obtime = obtime;
        this._windspeed = windspeed;
        this._condpressure = condpressure;
        this._imgurl = imgurl;
        this._address = address;
    }
    /**
     * Same order as the constructor above without the id.
     */
    public Current(String temp,String daymonth,String feelslike,String humidity,String obtime,String windspeed,String condpressure,String imgurl,String address)
    {
        this._temp = temp;
        this._daymonth = daymonth;
        this._feelslike = feelslike;
        this._humidity = humidity;
        this._obtime = obtime;
        this._windspeed = windspeed;
        this._condpressure = condpressure;
        this._imgurl = imgurl;
        this._address = address;
    }
    //getting id
    public int getCUID()
    {
        return this._id;
    }
    //setting id
    public void setCUID(int id)
    {
        this._id = id;
    }
    //getting temp
    public String gettemp()
    {
        // Map uses this value as the marker snippet for the city whose name matches the address.
        return this._temp;
    }
    //setting temp
    public void settemp(String temp)
    {
        this._temp = temp;
    }
    //getting Day and Month
    public String getDayMonth()
    {
        return this._daymonth;
    }
    //setting Day and Month
    public void setDayMonth(String daymonth)
    {
        this._daymonth = daymonth;
    }
    //getting feelslike
    public String getFeelslike()
    {
        return this._feelslike;
    }
    //setting feelslike
    public void setFeelslike(String feelslike)
    {
        this._feelslike = feelslike;
    }
    //getting humidity
    public String getHumidity()
    {
        return this._humidity;
    }
    //setting humidity
    public void setHumidity(String humidity)
    {
        this._humidity = humidity;
    }
    //getting Observation Time
    public String getObsTime()
    {
        return this._obtime;
    }
    //setting Observation Time
    public void setObsTime(String obt)
    {
        this._obtime = obt;
    }
    //getting Wind Speed
    public String getWindSpeed()
    {
        return this._windspeed;
    }
    //setting Wind Speed
    public void setWindSpeed(String ws)
    {
        this._windspeed = ws;
    }
    //getting ConditionPressure
    public String getCondPress()
    {
        return this._condpressure;
    }
    //setting ConditionPressure
    public void setCondPress(String cp)
    {
        this._condpressure = cp;
    }
    //getting Image Url
    public String getImgUrl()
    {
        return this._imgurl;
    }
    //setting Image url
    public void setImgUrl(String imgurl)
    {
        this._imgurl = imgurl;
    }

    //getting Address
    public String getAddress()
    {
        // Map compares this value with City.getCityName using equals, which is an exact,
        // case-sensitive match.
        return this._address;
    }
    //setting Address
    public void setAddress(String address)
    {
        this._address = address;
    }

}
