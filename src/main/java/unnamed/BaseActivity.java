package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base screen: an AppCompat activity (support action bar, fragments, back dispatcher). */
public abstract class BaseActivity extends AppCompatActivity {
}
