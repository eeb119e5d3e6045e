package com.obnotro.nshs.ui.house;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.obnotro.nshs.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class TmpShotTest {
    @Test
    public void shot() throws Exception {
        for (int type : new int[]{0, 1, 2}) {
            AppTestSupport.startServer();
            AppTestSupport.login(type == 2 ? "王五" : "张三", type == 2 ? "440305199006150458" : "110105198003070012");
            Bundle b = new Bundle();
            b.putInt("type", type);
            ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class,
                    ContainerActivity.intent(RuntimeEnvironment.getApplication(), HouseListFragment.class.getCanonicalName(), b)).setup().get();
            for (int i = 0; i < 40; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            View decor = a.getWindow().getDecorView();
            Bitmap bm = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bm));
            try (FileOutputStream out = new FileOutputStream("/tmp/houselist-shot" + type + ".png")) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
