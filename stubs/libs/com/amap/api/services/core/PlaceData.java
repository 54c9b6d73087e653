package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Part of the AMap stand-in (the SDK needs an outside service): the places that location
 * addresses, reverse geocoding, input tips and POI search are answered from. They are read from
 * the JSON file named by the system property {@code amap.places} (default
 * {@code stubs/libs/amap-places.json}, relative to the working directory): an array of
 * {@code {id, name, address, district, adcode, lat, lng}}, all in 郑州市, 河南省. The file is read
 * again when it changes.
 */
public final class PlaceData {

    public static final String PROVINCE = "河南省";
    public static final String CITY = "郑州市";
    public static final String CITY_CODE = "0371";

    /** One place of the data file. */
    public static final class Place {
        public String id;
        public String name;
        public String address;
        public String district;
        public String adcode;
        public double lat;
        public double lng;

        /** Province, city, district and address, e.g. 河南省郑州市中原区中原西路233号. */
        public String formatAddress() {
            return PROVINCE + CITY + district + address;
        }
    }

    private static String sPath;
    private static long sModified;
    private static List<Place> sPlaces;

    private PlaceData() {
    }

    public static synchronized List<Place> places() throws IOException {
        String path = System.getProperty("amap.places", "stubs/libs/amap-places.json");
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("AMap stand-in: no places file at " + file.getAbsolutePath());
        }
        if (!path.equals(sPath) || file.lastModified() != sModified) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                sPlaces = new Gson().fromJson(reader, new TypeToken<List<Place>>() {
                }.getType());
            }
            sPath = path;
            sModified = file.lastModified();
        }
        return sPlaces;
    }

    /** The place nearest to the point, or null when there are none. */
    public static Place nearest(double lat, double lng) throws IOException {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : places()) {
            double distance = distance(lat, lng, place.lat, place.lng);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Whether the place answers the keyword: its name or address contains the keyword, or the
     * keyword (e.g. a full address from reverse geocoding) contains its name or address.
     */
    public static boolean matches(Place place, String keyword) {
        String key = keyword.replaceAll("\\s", "");
        return place.name.contains(key) || place.address.contains(key)
                || key.contains(place.name) || key.contains(place.address);
    }
}
