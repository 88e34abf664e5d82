// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// A plain list; its RealmObject elements are stored along with the object that holds the list.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** Deletes the stored elements from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E element : this) {
            if (element instanceof RealmObject && ((RealmObject) element).realmStore != null) {
                ((RealmObject) element).realmStore.checkWrite();
            }
        }
        for (E element : this) {
            if (element instanceof RealmObject && ((RealmObject) element).realmStore != null) {
                ((RealmObject) element).realmStore.remove((RealmObject) element);
            }
        }
        clear();
        return true;
    }
}
