/*
 * Drives the settings screen (STX) over a fresh trip database; most tests reach it by following
 * the entry screen to the dashboard and clicking its settings button. Tests save trips straight
 * into the database, then gather each page's visible texts and match them as newline-joined
 * strings. A page is rebuilt when its title is chosen, so tests switch away and back to see
 * changes in units, geocoder results or scores. Storage figures, the geocoder list, the signed-in
 * user and the Firestore instance are set or reset by the tests that read them.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.LocalHost;
import com.brivaza.R;
import com.brivaza.discounts.EarnedDiscountsListActivity;
import com.brivaza.rewards.EarnedStarsViewActivity;
import com.brivaza.trips.Accident;
import com.brivaza.trips.Trip;
import com.brivaza.trips.TripDatabase;
import com.brivaza.trips.TripSummary;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen (STX) as the user opens it from the dashboard's settings button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
public class SettingsTest {
    private TripDatabase db;
    private STX stx;
    private Activity dashboard;

    @Before
    public void freshDatabase() {
        // Each test starts with no trips; speedUnits is static, so it is set back to mph here.
        ReflectionHelpers.setStaticField(TripDatabase.class, "instance", null);
        db = TripDatabase.getInstance(RuntimeEnvironment.getApplication());
        AKA.speedUnits = "mph";
        // 1000 blocks with 250 available reads 75% full, and 250 blocks of 4096 bytes read as
        // 1,000 KB remaining.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    /**
     * Saves a finished trip that ends endMinutes plus 30 s after its start, at fixed end
     * coordinates. The extra 30 s shows durations cut to whole minutes: 10 min 30 s reads 10 min,
     * 5 min 30 s reads 5 min.
     */
    private Trip saveTrip(double miles, long endMinutes) {
        Trip trip = db.insertTrip();
        trip.setEndTime(new Date(trip.getStartTime().getTime() + endMinutes * 60000 + 30000));
        trip.setDistanceTraveled(miles);
        trip.setEndLatitude(52.52);
        trip.setEndLongitude(13.405);
        db.updateTrip(trip);
        return trip;
    }

    /**
     * Every permission is needed so following the entry screen lands on the dashboard; the intent
     * its settings button starts then builds STX.
     */
    private void openSettings() throws Exception {
        LocalHost.grantAll();
        dashboard = LocalHost.follow(EntryActivity.class);
        dashboard.findViewById(R.id.settings_btn).performClick();
        stx = (STX) Robolectric.buildActivity(STX.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** Chooses the page by its title and gives the texts it shows. */
    private String page(int i) {
        ((ViewGroup) stx.findViewById(R.id.tab_titles)).getChildAt(i).performClick();
        return LocalHost.texts(stx.findViewById(R.id.tab_page));
    }

    private String text(int id) {
        return ((TextView) stx.findViewById(id)).getText().toString();
    }

    @Test
    public void titlesRowShowsTheChosenPage() throws Exception {
        openSettings();
        assertEquals("Trips\nInsurance\nProfile\nAbout\n", LocalHost.texts(stx.findViewById(R.id.tab_titles)));
        // With no trips, the trips page shows the two-mile hint; the other pages show a score of
        // 0, the signed-in profile and the legal links.
        assertTrue(page(0).startsWith("Start driving at least 2 miles to begin recording trips."));
        assertTrue(page(1).startsWith("DRIVER SCORE\n0\n"));
        assertTrue(page(2).startsWith("Ann Lee\ndriver@localhost\nLogout"));
        assertTrue(page(3).contains("Terms of Service"));
    }

    @Test
    @Config(shadows = LocalHost.Places.class)
    public void tripsTabListsSavedTripsWithTheirScore() throws Exception {
        // Three trips are saved: 12.5 mi with a warning, 3 mi with an accident, and 1.5 mi. Only
        // the first two are listed, in the order 3.0 then 12.5.
        Trip first = saveTrip(12.5, 10);
        db.insertWarning(first.getId(), new TripSummary());
        db.insertAccident(saveTrip(3, 5).getId(), new Accident());
        saveTrip(1.5, 1);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "12 Main St, Springfield, IL");
        LocalHost.Places.found = Collections.singletonList(address);
        openSettings();
        // End times follow E MM/dd/yyyy hh:mm a, and the address line is split after its first
        // comma. Scores read -47 with the accident and +2 with the warning, rated 3 and 4.
        String end = new SimpleDateFormat("E MM/dd/yyyy hh:mm a").format(first.getEndTime());
        String rows = page(0);
        assertTrue(rows, rows.matches("[^\n]+\n3.0 mi, 5 min\n12 Main St\n Springfield, IL\n-47\n"
                + end + "\n12.5 mi, 10 min\n12 Main St\n Springfield, IL\n\\+2\n"));
        assertEquals(3, ((RatingBar) row(0).findViewById(R.id.triprating)).getRating(), 0);
        assertEquals(4, ((RatingBar) row(1).findViewById(R.id.triprating)).getRating(), 0);
        assertEquals("1,000 KB remaining", text(R.id.txt_cap_usage));
        assertEquals("75% FULL", text(R.id.customProgressText));
        // With no address and km/h, the rebuilt list shows coordinates, and 12.5 mi reads
        // 20.116749 km.
        LocalHost.Places.found = Collections.emptyList();
        AKA.speedUnits = "km/h";
        page(3);
        assertTrue(page(0).contains("\n20.116749 km, 10 min\nlat: 52.52 lng: 13.405\n"));
        assertEquals(3, ((RatingBar) row(0).findViewById(R.id.triprating)).getRating(), 0);
    }

    /**
     * Rows sit inside the first child of the trips list.
     */
    private View row(int i) {
        return ((ViewGroup) ((ViewGroup) stx.findViewById(R.id.trips_list)).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void tripRowButtonsToggleTheIconAndOpenTheTripsStars() throws Exception {
        saveTrip(30, 20);
        Trip trip = saveTrip(900.7, 30);
        db.insertWarning(trip.getId(), new TripSummary());
        openSettings();
        // Each click on the second row's view button swaps its icon between the road and
        // steering-wheel drawables.
        ImageView icon = row(1).findViewById(R.id.switchViewButton);
        icon.performClick();
        assertEquals(R.drawable.white_road, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(R.drawable.steering_wheel_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The first row's winner button opens that trip's stars: 5 stars and +30 points.
        row(0).findViewById(R.id.winnerButton).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity stars = Robolectric.buildActivity(EarnedStarsViewActivity.class, open).setup().get();
        assertEquals(5, ((RatingBar) stars.findViewById(R.id.stars)).getRating(), 0);
        assertEquals("+30 points", ((TextView) stars.findViewById(R.id.points)).getText().toString());
        // the dashboard's earnings button names no trip: the latest is shown
        dashboard.findViewById(R.id.earnings_check_button).performClick();
        stars = Robolectric.buildActivity(EarnedStarsViewActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals(4, ((RatingBar) stars.findViewById(R.id.stars)).getRating(), 0);
        assertEquals("+890 points", ((TextView) stars.findViewById(R.id.points)).getText().toString());
    }

    @Test
    public void getQuoteBelow800ShowsTheQuoteDialogElseTheDiscounts() throws Exception {
        // With only the 799-mile trip the score stays below 800, so the button shows the quote
        // dialog; with overlays off, that dialog gets an ordinary application window.
        saveTrip(799, 20);
        openSettings();
        page(1);
        ShadowSettings.setCanDrawOverlays(false);
        stx.findViewById(R.id.getinsurancequoteButton).performClick();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, ShadowAlertDialog.getLatestAlertDialog().getWindow().getAttributes().type);
        assertEquals("Insurance Quote", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Two more trips bring the score to 801, seen after leaving and reopening the page; the
        // button then finishes settings and opens discounts showing that score.
        saveTrip(1, 30);
        saveTrip(2.5, 40);
        page(0);
        assertTrue(page(1).startsWith("DRIVER SCORE\n801\n"));
        stx.findViewById(R.id.getinsurancequoteButton).performClick();
        assertTrue(stx.isFinishing());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity discounts = Robolectric.buildActivity(EarnedDiscountsListActivity.class, open).setup().get();
        assertEquals("DRIVER SCORE 801", ((TextView) discounts.findViewById(R.id.driver_score)).getText().toString());
    }

    @Test
    public void cameraResultSavesStoresAndRecordsTheCardAndDeleteRemovesIt() throws Exception {
        // Dropping the cached instance gives this test an empty store.
        ReflectionHelpers.setStaticField(FirebaseFirestore.class, "instance", null);
        openSettings();
        page(1);
        stx.findViewById(R.id.viewthirdpartyinsurancecardbutton).performClick();
        // The card button asks the camera for a photo; the result returns a 40×25 bitmap in the
        // data extra, which the screen shows and saves.
        Intent camera = shadowOf(stx).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        shadowOf(stx).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(View.VISIBLE, stx.findViewById(R.id.thirdPartyImageView).getVisibility());
        // The file name carries the current year. The card is written under the app's files
        // directory, not external storage, with a second copy under the storage folder.
        String name = "ins_card" + Calendar.getInstance().get(Calendar.YEAR) + ".png";
        File card = new File(stx.getFilesDir(), "Brivaza/local-driver/" + name);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Brivaza/local-driver/" + name).exists());
        File stored = new File(stx.getFilesDir(), "storage/brivaza_sfs/local-driver/insurancecards/" + name);
        assertTrue(card.exists() && stored.exists());
        // The progress dialog and the one insurance document both name the stored path.
        assertEquals("Securely saved 100% to /brivaza_sfs/local-driver/insurancecards/" + name,
                ((ShadowProgressDialog) shadowOf(ShadowDialog.getLatestDialog())).getMessage().toString());
        assertEquals(Collections.singletonList(Collections.singletonMap(DSH.insuranceCardKey, "/brivaza_sfs/local-driver/insurancecards/" + name)),
                FirebaseFirestore.getInstance().collection("brivaza_sdb").document("local-driver").collection("insurance").get());
        // The rebuilt page still shows the card; delete removes both files and the document and
        // brings back the empty message.
        page(0);
        assertFalse(page(1).contains("No insurance card saved."));
        assertEquals(View.VISIBLE, stx.findViewById(R.id.thirdPartyImageView).getVisibility());
        stx.findViewById(R.id.deleteThirdPartyButton).performClick();
        assertFalse(card.exists() || stored.exists());
        assertTrue(FirebaseFirestore.getInstance().collection("brivaza_sdb").document("local-driver").collection("insurance").get().isEmpty());
        assertTrue(LocalHost.texts(stx.findViewById(R.id.tab_page)).contains("No insurance card saved."));
    }

    @Test
    public void insurancePageIsRestoredAfterRecreation() {
        // Settings is built here without the dashboard and recreated after the insurance page is
        // chosen; choosing it again still shows score 0.
        ActivityController<STX> settings = Robolectric.buildActivity(STX.class).setup();
        stx = settings.get();
        page(1);
        stx = settings.recreate().get();
        assertTrue(page(1).startsWith("DRIVER SCORE\n0\n"));
    }

    @Test
    public void profileShowsTheUserAndLogoutSignsOutAndCloses() throws Exception {
        Uri photo = Uri.parse("android.resource://com.brivaza/" + R.drawable.agent);
        // Sets a signed-in user with a drawable photo; the profile page shows their name, email
        // and a logout button.
        FirebaseAuth.setCurrentUser(new FirebaseUser("local-driver", "ann@example.org", "Ann Lee", photo));
        openSettings();
        assertTrue(page(2).startsWith("Ann Lee\nann@example.org\nLogout\n"));
        assertNotNull(((ImageView) stx.findViewById(R.id.profilephoto)).getDrawable());
        // Logout clears the current user and finishes settings; once rebuilt, the profile page no
        // longer offers Logout.
        stx.findViewById(R.id.logoutButton).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(stx.isFinishing());
        page(3);
        assertFalse(page(2).contains("Logout"));
    }

    @Test
    public void aboutShowsTheVersionAndThisYearsCopyright() throws Exception {
        openSettings();
        assertTrue(page(3).startsWith("Everoad v1.0.4 (14)\n\u00a9" + Calendar.getInstance().get(Calendar.YEAR)
                + " Everoad, Inc. All rights reserved.\n"));
    }
}
