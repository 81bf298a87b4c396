package demo;

import android.app.Activity;
import android.os.Bundle;

import eldetia.game.Market.MarketTest;

/**
 * The launcher activity: hands itself to JSBridge, then has MarketTest create the ads.
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        MarketTest.Init(this);
    }
}
