// Stands in for the short-named Gson: a(object) hands on to Gson's toJson.
package c.i.e;

import com.google.gson.Gson;

public class e_2 {
    private final Gson gson = new Gson();

    public String a(Object src) {
        return gson.toJson(src);
    }
}
