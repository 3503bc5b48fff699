/*
 * Holds one city's id, name, latitude and longitude. The coordinates are stored as text, and
 * callers such as Map convert them with Double.parseDouble, so a non-numeric value fails only
 * there.
 */
package com.rennolia.gettersetter;

public class City {

    /**
     * Stays 0, the int default, when the constructor without an id or the empty one is used, until
     * setCTID assigns it.
     */
    int _id;
    String _name;
    String _lat;
    String _long;

    // Empty constructor
    public City(){

    }
    // constructor
    public City(int id, String name, String lat, String longi){
        this._id = id;
        this._name = name;
        this._lat = lat;
        this._long = longi;
    }

    public City(String name, String lat, String longi){
        this._name = name;
        this._lat = lat;
        this._long = longi;
    }

    // getting ID
    public int getCTID(){
        return this._id;
    }

    // setting id
    public void setCTID(int id){
        this._id = id;
    }

    // getting name
    public String getCityName(){
        return this._name;
    }

    // setting name
    public void setCityName(String city){
        this._name = city;
    }

    // getting latitude
    public String getLat(){
        return this._lat;
    }

    // setting latitude
    public void setLat(String lat){
        this._lat = lat;
    }
    // getting longitude
    public String getLong(){
        return this._long;
    }

    // setting longitude
    public void setLong(String longi){
        this._long = longi;
    }
}
