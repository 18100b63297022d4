/*
 * Shows the driver score and the user's photographed insurance card. The card is kept in three
 * places: a PNG in app-private storage, an object in Firebase Storage, and a Firestore record
 * holding that object's path. The view button opens the camera, and onActivityResult then calls
 * saveCardBitmap, uploadCardToCloud and setCardUrl in that order. onViewCreated reloads the local
 * file each time the view is built. The delete button removes the file, then the record, then the
 * stored object. The listeners of both delete methods write the shared cardUploaded field.
 */
package com.brivaza.angel.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivaza.R;
import com.brivaza.angel.DSH;
import com.brivaza.angel.STX;
import com.brivaza.discounts.EarnedDiscountsListActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InsuranceFragment extends Fragment {

    private TextView scoreLabel;
    private TextView scoreValue, noCardText;
    private Button getQuoteButton, viewCardButton, deleteCardButton;
    private LinearLayout quoteLayout;
    /**
     * Host passed to newInstance(STX). handleScore calls finish() on it after opening the
     * discounts list. The no-argument constructor leaves it null.
     */
    private STX activity;
    private ImageView cardImage;
    /**
     * Filled in onCreateView from c.c.b.a_2.b(getContext()) and read by handleScore. It is 0 until
     * the view exists.
     */
    private int score = 0;
    private FirebaseFirestore firestore;
    /**
     * Set by the success and failure listeners of removeCardRecord and deleteCardFromCloud. Both
     * methods return whatever value it holds when they return.
     */
    private boolean cardUploaded = false;
    private FirebaseUser user;
    private static final String TAG = InsuranceFragment.class.getName();

    /**
     * The system uses this one when it recreates the fragment. The user is captured once here, and
     * every local card path calls user.getUid(), so this needs a signed-in user when built.
     */
    public InsuranceFragment() {
        this(null);
    }

    /**
     * Firestore and the current user are captured once, at construction. A sign-in that happens
     * later is not seen by the user field, although the cloud methods read the uid from
     * FirebaseAuth at call time.
     */
    private InsuranceFragment(STX activ) {
        activity = activ;
        firestore = FirebaseFirestore.getInstance();
        user = FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Looks for the card file named "ins_card" plus the four-digit current year plus ".png". A
     * file saved in an earlier calendar year is not found and gives null.
     */
    private Bitmap loadCardBitmap() {
        String cardFileName = "ins_card" + (new SimpleDateFormat("yyyy")).format(new Date()) + ".png";

        // This folder rule (files dir, app folder, uid) is repeated in the delete listener and in
        // saveCardBitmap. All three must match or the saved card will not be found or deleted.
        File cardDir = new File(getContext().getFilesDir().toString()+ "/" + "Brivaza" + "/" + user.getUid() + "/");
        File cardFile = new File(cardDir, cardFileName);
        Bitmap bmp = null;
        if (cardFile.exists()) {
            try {
                bmp = BitmapFactory.decodeFile(cardFile.toString());
            } catch (Exception e) {
                // If the full-size decode throws, it retries with inSampleSize 2, which halves
                // width and height (a quarter of the pixels). If that also throws, the exception
                // is logged and null is returned.
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inSampleSize = 2;
                    bmp = BitmapFactory.decodeFile(cardFile.toString(), bitmapOptions);
                } catch (Exception e1) {
                    Crashlytics.logException(e1);
                }
            }
            return bmp;
        } else {
            // A missing file is logged as a message rather than an exception, and the caller
            // simply keeps the no-card layout.
            Crashlytics.log("getBitmapFileLocally file doesn't exist");
            return null;
        }
    }


    /**
     * The threshold is 800. A score of 799 shows the ineligibility dialog, while a score of 800
     * opens EarnedDiscountsListActivity and finishes the host.
     */
    private void handleScore(int score) {
        if (score < 800) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.insuranceQuoteDialogTheme);
            dialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>Insurance Quote</font>"));
            // The %d is filled with the same 800 threshold, so the message and the check must be
            // changed together.
            String message = String.format("You are not eligible for any discounted auto insurance at this time. You need to drive more safely and achieve an Everoad driver score of %d  to become eligible.", 800);
            dialog.setMessage(Html.fromHtml("<font color='#FFFFFF'>" + message + "</font>"));
            dialog.setIcon(R.drawable.iconfinder_insurance_shade_2205241_white);
            dialog.setPositiveButton(Html.fromHtml("<font color='#FFFFFFF'>OK</font>") ,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = dialog.create();

            // An overlay window type is set only when overlay permission exists. TYPE_SYSTEM_ALERT
            // is used before Android O; from O on, only TYPE_APPLICATION_OVERLAY is accepted for
            // overlay windows.
            if (!android.provider.Settings.canDrawOverlays(getContext())) {
                // Without the permission it stays a dialog of this screen.
            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            } else {
                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
            alert.show();

        } else {
            final Intent intent = new Intent(getContext(), EarnedDiscountsListActivity.class);
            // The list activity receives "type" = 2. The new-task flag lets it start from this
            // context, and the host is finished right after.
            intent.putExtra("type", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Writes a one-entry map (DSH.insuranceCardKey to url) to the user's insurance/card document.
     * set() replaces the whole document. Success is ignored and failure is only logged, so callers
     * get no result.
     */
    public void setCardUrl(String url) {

        Map<String, String> cardMap = new HashMap<>();
        cardMap.put(DSH.insuranceCardKey, url);

        firestore.collection("brivaza_sdb").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("insurance")
                .document("card").set(cardMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Crashlytics.logException(e);
                }
        });
    }

    /**
     * Deletes the Storage object whose name is the last path segment of cardUri. This matches the
     * name uploadCardToCloud used for the same local path. The delete runs asynchronously, and the
     * return value is cardUploaded as it stands when the method exits.
     */
    public boolean deleteCardFromCloud(String cardUri) {
        if (cardUri == null) return false;

        final StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/png")
                .build();

        // String concatenation turns a null segment into the text "null". For example, a path
        // ending in "/ins_cardYYYY.png" gives "ins_cardYYYY.png".
        String lastSegment = "" + Uri.fromFile(new File(cardUri)).getLastPathSegment();

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Deleting " + lastSegment + " to cloud...");
        progressDialog.show();

        StorageReference storageReference = FirebaseStorage.getInstance().getReference()
                .child("brivaza_sfs")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("insurancecards").child(lastSegment);

        storageReference.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                cardUploaded = true;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                cardUploaded = false;
            }
        });

        // The dialog is dismissed right after the delete is started, not when it completes.
        progressDialog.dismiss();
        return cardUploaded;
    }

    /**
     * Starts an upload of the local file to the user's insurancecards folder in Storage, using the
     * file's last path segment as the object name. It returns that object path at once, before the
     * upload has finished or failed. The progress dialog is closed by whichever of the success or
     * failure listeners fires.
     */
    public String uploadCardToCloud(final String cardUri) {
        if (cardUri == null) return null;

        final StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/png")
                .build();

        Uri fileUri = Uri.fromFile(new File(cardUri));

        final String lastSegment = "" + fileUri.getLastPathSegment();

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Saving " + lastSegment + " to cloud...");
        progressDialog.show();

        StorageReference storageReference = FirebaseStorage.getInstance().getReference()
                .child("brivaza_sfs")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("insurancecards").child(lastSegment);

        final UploadTask upload = storageReference.putFile(fileUri);

        upload.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                progressDialog.dismiss();
            }
        });

        upload.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                progressDialog.dismiss();
            }
        });

        upload.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                // Worked example: 512 of 2048 bytes give 25.0, shown as "25%". If the total is 0, the
                // result is NaN or infinity, and the int cast turns these into 0 or
                // Integer.MAX_VALUE.
                double progress = (100.0 * (double) taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                int intProgress = (int) progress;
                // The message shows the truncated percent together with the full object path.
                progressDialog.setMessage("Securely saved " + intProgress + "% to " + storageReference.getPath());
            }
        });

        // The path is built as root folder / uid / insurancecards / file name. It is the same
        // whatever the upload's outcome.
        return storageReference.getPath();
    }

    public static InsuranceFragment newInstance(STX activ) {
        InsuranceFragment fragment = new InsuranceFragment(activ);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bview = inflater.inflate(R.layout.insurance_fragment, container, false);


        noCardText = bview.findViewById(R.id.textwheninsurancecardnotuploaded);
        quoteLayout = bview.findViewById(R.id.insurance_quote);
        scoreLabel = bview.findViewById(R.id.scorelabel);
        scoreValue = bview.findViewById(R.id.scorevalue);
        getQuoteButton = bview.findViewById(R.id.getinsurancequoteButton);


        getQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleScore(score);
            }
        });

        quoteLayout.setVisibility(View.VISIBLE);
        String timeStamp = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());

        scoreLabel.setText("DRIVER SCORE");

        // This score feeds both the label below and the later get-quote tap.
        score = c.c.b.a_2.b(getContext());

        scoreValue.setText(score + "");

        viewCardButton = bview.findViewById(R.id.viewthirdpartyinsurancecardbutton);
        deleteCardButton = bview.findViewById(R.id.deleteThirdPartyButton);

        cardImage = bview.findViewById(R.id.thirdPartyImageView);
        viewCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No output URI is given, so the camera returns only a small bitmap in the
                // result's "data" extra. onActivityResult matches the request by code 1888.
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 1888);
            }
        });

        deleteCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cardFileName = "ins_card" + (new SimpleDateFormat("yyyy")).format(new Date()) + ".png";

                File cardDir = new File(getContext().getFilesDir().toString()+ "/" + "Brivaza" + "/" + user.getUid() + "/");
                File cardFile = new File(cardDir, cardFileName);

                // The local file is removed first. The UI is reset and cloud cleanup attempted
                // only when that delete succeeds. The stored object is deleted once the record's
                // delete succeeds.
                boolean isRemoved = cardFile.delete();

                if (!isRemoved) {
                    Crashlytics.log("cannot delete file = " + cardFile.toString());
                } else {
                    cardImage.setImageBitmap(null);
                    noCardText.setVisibility(View.VISIBLE);
                    cardImage.setVisibility(View.GONE);
                    deleteCardButton.setVisibility(View.GONE);

                    // Passes the local path. removeCardRecord hands it on to deleteCardFromCloud,
                    // which uses only the file name to find the Storage object.
                    removeCardRecord(cardFile.toString());
                }
            }
        });

        return bview;
    }

    /**
     * Deletes the whole insurance/card document; the map built here is not sent. Only after that
     * delete succeeds is the Storage object deleted, and that second delete overwrites
     * cardUploaded again when it finishes. A null path returns false without touching Firestore.
     */
    public boolean removeCardRecord(String insuranceCardImagePath) {
        if (insuranceCardImagePath == null) return false;

        Map<String, String> cardMap = new HashMap<>();
        cardMap.put(DSH.insuranceCardKey, insuranceCardImagePath);

        firestore.collection("brivaza_sdb")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("insurance")
                .document("card").delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        cardUploaded = true;
                        deleteCardFromCloud(insuranceCardImagePath);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        cardUploaded = false;
                    }
                });
        return cardUploaded;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the views are already bound. With no local file, the
        // layout's own default visibility is kept.
        Bitmap bitmap = loadCardBitmap();
        if (bitmap != null) {
            Log.d(TAG, "onViewCreated insuranceCardImageBitmap not null");

            cardImage.setImageBitmap(bitmap);
            noCardText.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
            deleteCardButton.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "onViewCreated insuranceCardImageBitmap is null");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1888 is the camera capture request started from viewCardButton
        if (requestCode == 1888) {
            if (resultCode == Activity.RESULT_OK) {
                // The extras bitmap is the thumbnail the camera returns when no output file was
                // requested.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                // PNG is lossless and ignores the quality value, so this round trip yields a new
                // bitmap with the same pixels.
                Bitmap compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                noCardText.setVisibility(View.GONE);

                cardImage.setVisibility(View.VISIBLE);
                cardImage.setImageBitmap(compressedBitmap);
                deleteCardButton.setVisibility(View.VISIBLE);

                // The save must come first, because the upload reads the file from disk.
                // setCardUrl then stores the Storage path that uploadCardToCloud returns
                // immediately.
                String localPath = saveCardBitmap(compressedBitmap);
                String cloudPath = uploadCardToCloud(localPath);

                setCardUrl(cloudPath);

            }
        }


    }

    /**
     * Creates the per-user folder if it is missing, replaces any existing card for this year, and
     * writes the bitmap as PNG (the 90 quality value is ignored for PNG). It returns the file's
     * path, or null if opening or writing the file throws. try-with-resources closes the stream on
     * both paths.
     */
    private String saveCardBitmap(Bitmap cardImageBitmap) {
        String cardFileName = "ins_card" + (new SimpleDateFormat("yyyy")).format(new Date()) + ".png";

        File cardDir = new File(getContext().getFilesDir().toString()+ "/" + "Brivaza" + "/" + user.getUid() + "/");
        File cardFile = new File(cardDir, cardFileName);

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Saving file..." + cardDir.getPath());
        progressDialog.show();

        if (!cardDir.exists()) {
            cardDir.mkdirs();
        }
        if (cardFile.exists()) {
            cardFile.delete();
        }

        try (FileOutputStream out = new FileOutputStream(cardFile)) {
            cardImageBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            progressDialog.setTitle("Saved file.");
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.setTitle("Error saving file. Please try again.");
            return null;
        }
        progressDialog.dismiss();
        return   cardDir.getPath() + "/" + cardFileName;
    }


}
