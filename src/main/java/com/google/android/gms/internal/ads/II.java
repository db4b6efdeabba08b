/*
 * Immutable holder for a JSONObject and three other values fixed at construction; each getter
 * returns one field as is, though a() returns field c and d() returns field a.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class II {
    public final JSONObject a;
    public final XL b;
    public final T3.b_2 c;
    public final jq d;

    public II(JSONObject json, XL xl, T3.b_2 tb, jq jqValue) {
        this.a = json;
        this.b = xl;
        this.c = tb;
        this.d = jqValue;
    }

    public final T3.b_2 a() {
        return this.c;
    }

    public final jq b() {
        return this.d;
    }

    public final XL c() {
        return b;
    }

    public final JSONObject d() {
        return a;
    }
}
