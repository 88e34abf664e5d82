/*
 * Stores WorkName rows. The constructor builds an insertion adapter that holds the SQL and the
 * column binding, and insert runs that adapter between calls on the given database, with the
 * closing call in a finally block.
 */
package app.work.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final public class WorkNameDaoImpl implements WorkNameDao {

    private final RoomDatabase db;
    private final EntityInsertionAdapter<WorkName> insertionAdapter;

    public WorkNameDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<WorkName>(db) {
            @Override
            public String d() {
                // OR IGNORE drops a row that conflicts with a unique or primary key constraint
                // instead of failing, so inserting the same pair twice leaves one row.
                return "INSERT OR IGNORE INTO `WorkName`(`name`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final WorkName value) {
                // Null fields are bound as SQL NULL, because bindString does not accept null.
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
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
    public void insert(final WorkName workName) {
        this.db.b();
        this.db.c();
        try {
            this.insertionAdapter.h(workName);
            this.db.q();
        } finally {
            // Placed in finally so it runs even when the insert throws.
            this.db.g();
        }
    }
}
