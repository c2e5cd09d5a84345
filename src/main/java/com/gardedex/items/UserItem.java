/*
 * Holds a user's profile values as strings; getters cover the name, email, mobile, city and
 * address, while the id is stored without one.
 */
package com.gardedex.items;

public class UserItem {

    private String id, name, email, mobile, city, address;

    /**
     * Each argument is stored as given, so a null value is kept and returned unchanged.
     */
    public UserItem(String id, String name, String email, String mobile, String city, String address) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.city = city;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
