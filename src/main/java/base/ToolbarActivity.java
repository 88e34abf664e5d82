package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that sets its own toolbar as the support action bar.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
}
