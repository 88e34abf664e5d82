package base;

import android.app.Service;

import io.realm.Realm;

/**
 * A service that holds the default Realm from onCreate to onDestroy.
 */
public abstract class BaseService extends Service {
    private Realm realm;

    public final Realm getRealm() {
        return realm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
