/*
 * Hosts a single Fragment named by its class name. intent builds the launch Intent with the name
 * and optional arguments, and onCreate reads them back, creates the Fragment and attaches it to
 * the content root.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * 盛装Fragment的Activity：按类名创建Fragment并交给它参数。
 */
public class ContainerActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    public static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        // When bundle is null the extra is left out, so getBundleExtra returns null and the
        // Fragment gets null arguments.
        if (bundle != null) {
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the Fragment from saved state, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The default FragmentFactory creates the Fragment by class name, which needs a public
            // no-argument constructor.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), intent.getStringExtra(FRAGMENT));
            fragment.setArguments(intent.getBundleExtra(BUNDLE));
            // commitNow attaches the Fragment before onCreate returns. android.R.id.content is the
            // window's content frame, so no layout file is needed.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }
}
