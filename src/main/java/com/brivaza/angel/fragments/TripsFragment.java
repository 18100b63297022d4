/*
 * Shows the user's recorded trips in a RecyclerView, from the local TripDatabase or from a paged
 * Firestore query, and swaps in an empty-state panel when there are none. onCreateView inflates
 * the layout and stores view references in fields, and onViewCreated then picks a data source.
 * Because isCloudSyncEnabled returns false, the local path runs: it hides the storage card, fills
 * the storage figures from StatFs over the data partition, builds the local adapter and loads the
 * trips. Every setup method reads the view fields, so it must run after onCreateView.
 */
package com.brivaza.angel.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.R;
import com.brivaza.angel.util.AppUtils;
import com.brivaza.trips.TripAdapter;
import com.brivaza.trips.TripDatabase;
import com.brivaza.trips.TripInfoCloudAdapter;
import com.brivaza.trips.TripStats;
import com.brivaza.trips.Trip;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "unused"})
public class TripsFragment extends Fragment {
    private Context context;
    private RecyclerView tripsList;
    private LinearLayout noTripsLayout, unsupportedLayout;
    private TripAdapter localAdapter=null;
    private TripInfoCloudAdapter cloudAdapter;
    // Handed to TripAdapter when it is built, then replaced by a fresh list on each showLocalTrips
    // call and passed in again through setTrips.
    private List<Trip> trips = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private View rootView;
    // Fetched when the fragment is constructed, but read only by the cloud path.
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private CardView storageCard;
    private TextView storageRemainingText;
    private TextView storagePercentText;
    private TextView noTripsText;
    private ProgressBar storageProgress;

    public static TripsFragment newInstance() {
        return new TripsFragment();
    }

    // Free bytes are the available blocks times the block size on the data partition. For example,
    // 4096-byte blocks with 500,000 available give 2,048,000,000 bytes, which formatBytes turns
    // into "1,953 MB".
    public static String getFreeStorageText() {
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statfs.getBlockSizeLong();
        long availableBlocks = statfs.getAvailableBlocksLong();
        long freeBytes;
        freeBytes = availableBlocks * blockSize;
        return AppUtils.formatBytes(freeBytes);
    }

    // The arithmetic is done on longs, so the result is truncated to a whole percent before it
    // widens to double. For example, 1000 blocks with 333 available gives 667 × 100 / 1000 = 66. A
    // zero block count would throw ArithmeticException.
    public static double getStorageUsedPercent() {
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statfs.getBlockSizeLong();
        long availableBlocks = statfs.getAvailableBlocksLong();
        long totalBlocks = statfs.getBlockCountLong();

        long   freeBytes = blockSize * availableBlocks;
        long totalBytes = blockSize * totalBlocks;
        long usedBytes = totalBytes - freeBytes;

        return (usedBytes * 100) / totalBytes;
    }

    // Returning false sends onViewCreated down the local branch every time.
    public boolean isCloudSyncEnabled() {
        return false;
    }

    // Requires setupLocalTrips to have created localAdapter first. When the database has trips,
    // each one is copied into a new list that the adapter receives; otherwise the list is hidden
    // and the empty-state message is shown.
    private void showLocalTrips() {
        trips = new ArrayList<>();
        List<Trip> savedTrips = TripDatabase.getInstance(context).getAllTrips();

        if (savedTrips.size() > 0) {
            noTripsLayout.setVisibility(View.GONE);
            tripsList.setVisibility(View.VISIBLE);

            for (int i = 0; i < savedTrips.size(); i++) {
                Trip tripInfo = savedTrips.get(i);
                trips.add(tripInfo);
            }
            localAdapter.setTrips(trips);
            localAdapter.notifyDataSetChanged();
        } else {
            noTripsLayout.setVisibility(View.VISIBLE);
            // The %.0f format renders 2.0 as "2", so the text reads "at least 2 miles".
            noTripsText.setText(String.format("Start driving at least %.0f miles to begin recording trips. Please always buckle up and drive safely.", 2.0));
            tripsList.setVisibility(View.GONE);
        }
    }

    // The query reads the trips collection under the signed-in user's uid document, newest
    // timeStopped first and capped at 25. getCurrentUser() is dereferenced directly, so this path
    // needs a user who is already signed in.
    private void setupCloudTrips() {
        context = getContext();
        layoutManager = new LinearLayoutManager(context);
        tripsList.setHasFixedSize(true);

        Query baseQuery = firestore
                .collection("brivaza_sdb")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("trips")
                .orderBy("timeStopped", Query.Direction.DESCENDING)
                .limit(25L);

        // Pages hold 20 items, the next page is requested when 10 items remain, and placeholders
        // are off, so unloaded rows are not counted.
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setEnablePlaceholders(false);
        builder.setPrefetchDistance(10);
        builder.setPageSize(20);

        PagedList.Config options = builder.build();

        FirestorePagingOptions.Builder pagin = new FirestorePagingOptions.Builder<TripStats>();
        // Binding to this fragment lets the paging adapter follow the fragment's lifecycle rather
        // than needing manual start and stop calls.
        pagin.setLifecycleOwner(this);
        pagin.setQuery(baseQuery, options, TripStats.class);
        FirestorePagingOptions pagingResponse = pagin.build();
        cloudAdapter = new TripInfoCloudAdapter(TripStats.class, pagingResponse);

        // The observer body re-reads the adapter's count after each change, hiding the list and
        // showing the empty message at zero.
        cloudAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void b(int positionStart, int itemCount) {
                super.b(positionStart, itemCount);

                if (cloudAdapter.getItemCount() == 0) {
                    tripsList.setVisibility(View.GONE);
                    noTripsLayout.setVisibility(View.VISIBLE);
                    noTripsText.setText(String.format("Start driving at least %.0f miles to begin recording trips. Please always buckle up and drive safely.", 2.0));
                } else {
                    tripsList.setVisibility(View.VISIBLE);
                    noTripsLayout.setVisibility(View.GONE);
                }
            }
        });

        tripsList.setLayoutManager(layoutManager);
        tripsList.setAdapter(cloudAdapter);
    }

    // The adapter must be built and attached before showLocalTrips runs, because that method calls
    // setTrips on it. The observer registered here applies the same empty-state toggle as the
    // cloud path.
    private void setupLocalTrips() {
        context = getContext();
        layoutManager = new LinearLayoutManager(context);
        localAdapter = new TripAdapter(context, trips);
        localAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void b(int positionStart, int itemCount) {
                super.b(positionStart, itemCount);

                if (localAdapter.getItemCount() == 0) {
                    tripsList.setVisibility(View.GONE);
                    noTripsLayout.setVisibility(View.VISIBLE);
                    noTripsText.setText(String.format("Start driving at least %.0f miles to begin recording trips. Please always buckle up and drive safely.", 2.0));
                } else {
                    tripsList.setVisibility(View.VISIBLE);
                    noTripsLayout.setVisibility(View.GONE);
                }
            }
        });

        tripsList.setLayoutManager(layoutManager);
        tripsList.setAdapter(localAdapter);

        showLocalTrips();
    }

    // The colour bands do not overlap because the percent is a whole number: 50 or less is green,
    // 51 to 89 is orange, and 90 or more is red. For example, 50 gives green and 90 gives red.
    // Each call to getStorageUsedPercent queries StatFs again.
    private void updateStorageUi() {
        storageRemainingText.setText(getFreeStorageText() + " remaining");
        storagePercentText.setText(((int) getStorageUsedPercent()) + "% FULL");
        if (getStorageUsedPercent() > 50 && getStorageUsedPercent() < 90)
            storageProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.brivaza_orange), PorterDuff.Mode.SRC_IN);
        if (getStorageUsedPercent() <= 50)
            storageProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.brivaza_green), PorterDuff.Mode.SRC_IN);
        if (getStorageUsedPercent() >= 90)
            storageProgress.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void R() {
        super.R();
    }

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it.
        rootView = inflater.inflate(R.layout.trips_fragment, container, false);

        // initialize important UI elements
        tripsList = rootView.findViewById(R.id.trips_list);
        // These lookups fill the fields that onViewCreated and the setup methods use later.
        noTripsLayout = rootView.findViewById(R.id.no_trips);
        unsupportedLayout = rootView.findViewById(R.id.recordings_not_supported);
        storageCard = rootView.findViewById(R.id.storage_cardview);
        FrameLayout subscribeLayout = rootView.findViewById(R.id.subscribeLayout);
        Button subscribeButton = rootView.findViewById(R.id.subscribeButton);
        TextView capacityViewText = rootView.findViewById(R.id.lbl_storage_cap);
        storageRemainingText = rootView.findViewById(R.id.txt_cap_usage);
        storageProgress = rootView.findViewById(R.id.customProgress);
        storagePercentText = rootView.findViewById(R.id.customProgressText);
        noTripsText = rootView.findViewById(R.id.no_trips_text);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // go straight to showing recordings which are supported on device
        unsupportedLayout.setVisibility(View.GONE);
        // The cloud branch leaves the storage card as it is in the layout, while the local branch
        // hides it.
        if (isCloudSyncEnabled())
            setupCloudTrips();
        else {
            storageCard.setVisibility(View.GONE);
            updateStorageUi();
            setupLocalTrips();
        }
    }
}
