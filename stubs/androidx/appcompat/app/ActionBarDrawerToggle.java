/*
 * AndroidX's constructor also takes open and close description resources; this stub takes none and
 * fixes the Spanish texts in onDrawerChanged.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for AppCompat's drawer toggle: the toolbar's navigation button opens and closes the
 * drawer, and syncState() syncs the button with the drawer's state.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Activity activity;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isOpen()) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.open();
            }
        });
    }

    public void syncState() {
        toolbar.setNavigationIcon(activity.getResources().getIdentifier("ic_drawer", "drawable", activity.getPackageName()));
        onDrawerChanged(drawerLayout.isOpen());
    }

    @Override
    public void onDrawerChanged(boolean open) {
        toolbar.setNavigationContentDescription(open ? "Cerrar menú" : "Abrir menú");
    }
}
