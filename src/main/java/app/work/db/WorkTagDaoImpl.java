/*
 * Stores and reads WorkTag rows on the database given to the constructor. insert binds a tag and a
 * work spec id into an INSERT OR IGNORE through an adapter built once in the constructor.
 * getTagsByWorkSpecId reads back the distinct tags for one work spec id.
 */
package app.work.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

final public class WorkTagDaoImpl implements WorkTagDao {

    private final RoomDatabase db;
    private final EntityInsertionAdapter<WorkTag> insertionAdapter;

    public WorkTagDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<WorkTag>(db) {
            @Override
            public String d() {
                return "INSERT OR IGNORE INTO `WorkTag`(`tag`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final WorkTag value) {
                if (value.tag == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.tag);
                }
                if (value.workSpecId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.workSpecId);
                }
            }
        };
    }

    @Override
    public void insert(final WorkTag workTag) {
        this.db.b();
        this.db.c();
        try {
            this.insertionAdapter.h(workTag);
            this.db.q();
        } finally {
            // Placed in finally so it runs even if the insert throws.
            this.db.g();
        }
    }

    @Override
    public List<String> getTagsByWorkSpecId(final String workSpecId) {
        final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and work_spec_id=NULL is never true in SQL, so the result is then
        // an empty list.
        if (workSpecId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, workSpecId);
        }
        this.db.b();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false);
        try {
            // Sized by the row count; when nothing matches, the returned list is empty, never
            // null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column 0 is tag, the only column selected; a NULL tag becomes a null entry.
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even if reading fails.
            _cursor.close();
            _statement.t();
        }
    }
}
