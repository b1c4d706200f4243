/*
 * Exposes the snake_case fields country_code and country_name through camelCase getters.
 */
package com.melnevex.shared.models;

public class CurrentLocationModel {
    private String country_code;
    private String country_name;

    public String getCountryCode() {
        return country_code;
    }

    public String getCountryName() {
        return country_name;
    }
}
