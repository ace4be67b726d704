// Stand-in for Realm's base class (see Realm.java): what the store keeps and writes to its file.
package io.realm;

import java.io.Serializable;

/**
 * Empty here; Realm's class offers isValid and deleteFromRealm.
 */
public abstract class RealmObject implements Serializable {
}
