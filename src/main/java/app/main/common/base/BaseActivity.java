package app.main.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the start screens: AppCompat's activity, with its support action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
