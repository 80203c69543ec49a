/*
 * Hosts a navigation drawer, a fragment container and a bottom banner ad. onCreate sets the
 * content view, then setupDrawer wires the toolbar toggle, gives the drawer a card style and shows
 * VideoFragment. setupAds then initializes mobile ads with ids stored in PrefsHelper and adds a
 * banner whose container is shown or hidden by the load result. Drawer items either swap the
 * Video, Story and Character fragments when online, or run the rate, share and more-apps actions
 * from AdManager's ad callback. Back either closes the drawer or offers a rating dialog whose
 * negative button exits.
 */
package com.belbevan.video;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belbevan.ramanandsagar.R;
import com.belbevan.video.MyAppData.AdManager;
import com.belbevan.video.MyAppData.PrefsHelper;
import com.rupins.drawercardbehaviour.CardDrawerLayout;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{


    private CardDrawerLayout drawerLayout;
    RelativeLayout adContainer;
    AdRequest adRequest;
    AdView adView;
    Toolbar toolbar;
    /**
     * Holds the activity itself. The anonymous listeners and callbacks below use it for network
     * checks, toasts and starting activities.
     */
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // adContainer must be found before setupAds runs, because setupAds adds the banner to it
        // and toggles its visibility.
        adContainer = (RelativeLayout) findViewById(R.id.rl_adview);
        context = this;
        setupDrawer();
        setupAds();
    }

    public void setupDrawer(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (CardDrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer. syncState after registering
        // the listener makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // card-style drawer look for the start-side drawer
        drawerLayout.setViewScale(Gravity.START, 0.9f);
        drawerLayout.setRadius(Gravity.START, 35);
        drawerLayout.setViewElevation(Gravity.START, 20);
        // VideoFragment is the first screen. commitAllowingStateLoss lets the commit proceed even
        // after the state has been saved, at the cost of the transaction not being kept in that
        // saved state.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.mainfrm,new VideoFragment());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back takes two stages: an open drawer is closed first, and only with the drawer closed
        // does the rating dialog appear.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setIcon(R.mipmap.icon);
            alertDialog.setTitle("Rate this app");
            alertDialog
                    .setMessage("If you enjoy using this app, Please take a moment to rate this app. It won't take more than a minute. Thank you for your support!");

            alertDialog.setPositiveButton("Rate Now",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            String appPackageName = getPackageName();
                            // The market URI targets the store app. If no activity handles it, the
                            // ActivityNotFoundException branch opens the web store page for the
                            // same package name instead.
                            try {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id="
                                                + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + appPackageName)));
                            }
                        }
                    });

            alertDialog.setNegativeButton("No, thanks",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Declining calls AdManager.release() and then finish(), so this
                            // button is how back leaves the main screen.
                            AdManager.release();
                            finish();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Every item returns true and closes the drawer afterwards. Video, story and character swap
     * the fragment only when online; offline they show the no-internet dialog instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The three content items share one pattern. Each checks connectivity first and, only when
        // online, sets the toolbar title and replaces the fragment in R.id.mainfrm, so the
        // previous fragment is discarded rather than stacked.
        switch(menuItem.getItemId()){
            case R.id.nav_video:
                if(!NetworkUtil.isOnline(context)){
                    NetworkUtil.showNoInternetDialog(context);
                }else {
                    getSupportActionBar().setTitle("Video");
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainfrm, new VideoFragment());
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.nav_story:
                if(!NetworkUtil.isOnline(context)){
                    NetworkUtil.showNoInternetDialog(context);
                }else {
                    getSupportActionBar().setTitle("Story");
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainfrm,new StoryFragment());
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.nav_character:
                if(!NetworkUtil.isOnline(context)){
                    NetworkUtil.showNoInternetDialog(context);
                }else {
                    getSupportActionBar().setTitle("Character");
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainfrm, new CharacterFragment());
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.nav_rate:
                // Rate, share and more keep their action inside onAdClosed, so each runs only when
                // AdManager invokes that callback for this activity.
                AdManager.getInstance().showAd(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // The store URI is built from this app's package name. The thank-you toast
                        // appears only when startActivity did not throw.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(myAppLinkToMarket);
                            Toast.makeText(context, "Thanks for rating this app!!", Toast.LENGTH_SHORT).show();
                        } catch (android.content.ActivityNotFoundException e) {
                            Toast.makeText(context, "Google play store not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },this);
                break;
            case R.id.nav_share:
                AdManager.getInstance().showAd(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // A plain-text ACTION_SEND with a subject and body, wrapped in a chooser
                        // so the user always picks the target app.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        String sendMessage = "Watch Full Belbevan Video, Story and many more using this Belbevan app.\n\nTry now - https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch Video, Story and many more with Belbevan app");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, sendMessage);
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                    }
                },this);
                break;
            case R.id.nav_more:
                AdManager.getInstance().showAd(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // A missing store handler is reported with a toast instead of crashing.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(context, "Google play store not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },this);
                break;
            default:
                break;
        }
        // Runs for every item, including ids that match no case, so the drawer always closes and
        // true is returned.
        drawerLayout.closeDrawer(Gravity.START);
        return true;

    }

    public void setupAds(){
        // Both the initialization id and the banner unit id are read from preferences under the
        // keys "M_id" and "B_id", with an empty string as the default.
        MobileAds.initialize(this,PrefsHelper.getString(this, "M_id", ""));
        String bannerId = PrefsHelper.getString(this, "B_id", "");
        // A request built earlier is reused, so calling setupAds again loads with the same
        // AdRequest.
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerId);
        adView.loadAd(adRequest);
        // The banner is added before any load result arrives. Its container's visibility is then
        // driven by the listener below.
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adContainer.setVisibility(View.GONE);
                Log.e("error",i+"");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A successful load makes the container visible again, which also undoes an
                // earlier failure.
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Pause, resume and destroy are forwarded to the banner. The null checks cover these callbacks
     * arriving before setupAds has created it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
