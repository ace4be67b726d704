// Stand-in for Realm's configuration (see Realm.java): the one default store.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public RealmConfiguration build() {
            // Returns an empty configuration, while Realm's holds file name and schema.
            return new RealmConfiguration();
        }
    }
}
