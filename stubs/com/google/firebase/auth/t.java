// Stands in for the signed-in user under its short name: k0() id, f0() email, e0() display name.
package com.google.firebase.auth;

public class t {
    private final String id, email, name;

    t(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    public String k0() {
        return id;
    }

    public String f0() {
        return email;
    }

    public String e0() {
        return name;
    }
}
