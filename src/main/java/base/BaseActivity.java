package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.backpress.BackPressedOwner;

/**
 * Base of the app's toolbar screens: keeps the screen's toolbar and back dispatcher in fields.
 */
public class BaseActivity extends AppCompatActivity implements BackPressedOwner {
    public Toolbar toolbar;
    public OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();

    @Override
    public OnBackPressedDispatcher getBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    /**
     * Installs the toolbar as the action bar.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
