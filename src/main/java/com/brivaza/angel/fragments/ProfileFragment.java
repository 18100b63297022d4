/*
 * Shows the signed-in user's name, email and photo and offers a logout button. onCreateView builds
 * a Google sign-in client and stores it in a field, and reads the Firebase user once. signOut,
 * reached from the button, logs an analytics event, signs out of Firebase, then calls two methods
 * on that client. The host activity is finished only when the second call's task completes.
 */
package com.brivaza.angel.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivaza.R;
import com.brivaza.angel.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class ProfileFragment extends Fragment {

    private TextView nameText, emailText;
    private CircleImageView profileImage;
    private FirebaseAuth auth;
    private GoogleSignInClient googleSignInClient;



    public ProfileFragment() {

    }

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    /**
     * Reached only from the logout button, which is visible only when a user is signed in. The
     * event is logged before auth.signOut() while the user is still available.
     */
    private void signOut() {
        FirebaseUser user = auth.getCurrentUser();
        Bundle bundle = new Bundle();
        // Prefixing "" turns a null uid into the text "null" rather than a null bundle value.
        bundle.putString("userID" ,"" + user.getUid());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.logEvent("app_logout", bundle);
        auth.signOut();
        // The task from k() gets an empty listener, so its outcome is not waited on or checked.
        googleSignInClient.k().addOnCompleteListener(getActivity() , new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });

        googleSignInClient.j().addOnCompleteListener(getActivity() , new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Finishing the host activity waits on the j() task alone. If that task never
                // completes, the screen stays open even though Firebase is already signed out.
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bview = inflater.inflate(R.layout.fragment_profile, container, false);

        // The options start from DEFAULT_SIGN_IN and request an ID token for the web client id
        // string resource. A new client is built on each view creation and kept for signOut.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(getString(R.string.default_web_client_id));
        builder.b();
        GoogleSignInOptions gso = builder.build();
        googleSignInClient = GoogleSignIn.getClient(getActivity() , gso);
        Button logoutButton = bview.findViewById(R.id.logoutButton);
        nameText = bview.findViewById(R.id.displayname);
        emailText = bview.findViewById(R.id.email);
        profileImage = bview.findViewById(R.id.profilephoto);

        auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();

        // With no user, the logout button is hidden and the text and photo views keep their layout
        // defaults. The click listener is still attached.
        if (user != null) {
            String email= "";
            String name= "";
            String uid= "";

            email= user.getEmail();
            name= user.getDisplayName();
            uid= user.getUid();

            Uri photoUrl = user.getPhotoUrl();



            // Glide ties the load to the host activity's lifecycle. A user without a photo passes
            // a null URL.
            Glide.with(getActivity()).load(photoUrl).into(profileImage);

            nameText.setText(name);
            emailText.setText(email);
            bview .findViewById(R.id.logoutButton).setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOut();
            }
        });

        return bview;
    }

}
