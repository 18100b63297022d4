package com.brivaza.vision.driver;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.Log;

import com.brivaza.angel.AKA;
import com.brivaza.vision.driver.camera2.others.GraphicOverlayExtended;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import java.util.List;

/**
 * Graphic instance for rendering face position, orientation, and landmarks within an associated
 * graphic overlay view.
 */
public class FaceDrowsinessGraphic extends GraphicOverlayExtended.Graphic {
  private static final float TEXT_SIZE = 40.0f;
  private static final float ID_Y_OFFSET = 50.0f;
  private static final float ID_X_OFFSET = -50.0f;
  private static final float BOX_STROKE_WIDTH = 5.0f;

  // threshold for left and right eye to quality as being open
  private static final float OPEN_EYES_THRESHOLD = 0.20f;

  // thresholds for determining wether a user is drowsy, i.e. if they have the eyes closed
  // longer than the specified amount of time (in milliseconds)
  private static final long MAX_EYES_CLOSED_TIME_MILLIS = 2000L;
  private boolean eyesClosed = false;

  /**
   * Static, so the index advances across all instances. With a single color it is always (i + 1) %
   * 1 = 0.
   */
  private static int colorIndex = 0;
  private static final int[] COLORS = new int[] {
     Color.WHITE
  };

  private Paint landmarkPaint;
  private Paint textPaint;
  private Paint boxPaint, yellowPaint;

  /**
   * Written by setFace and read in draw, which may run on different threads, hence volatile.
   */
  private volatile Face face;

  AKA app;

  public FaceDrowsinessGraphic(GraphicOverlayExtended overlay, AKA app) {
    super(overlay);
    this.app = app;

    colorIndex = (colorIndex + 1) % COLORS.length;
    int selectedColor = COLORS[colorIndex];

    landmarkPaint = new Paint();
    landmarkPaint.setColor(selectedColor);

    textPaint = new Paint();
    textPaint.setColor(selectedColor);
    textPaint.setTextSize(TEXT_SIZE);

    boxPaint = new Paint();
    boxPaint.setColor(Color.GREEN);
    boxPaint.setStyle(Paint.Style.STROKE);
    boxPaint.setStrokeWidth(BOX_STROKE_WIDTH);

    yellowPaint = new Paint();
    yellowPaint.setColor(Color.YELLOW);
    yellowPaint.setStyle(Paint.Style.STROKE);
    yellowPaint.setStrokeWidth(BOX_STROKE_WIDTH);
  }

  public void setId(int id) {
    // the id is not used by this graphic
  }

  /**
   * Updates the face instance from the detection of the most recent frame.  Invalidates the
   * relevant portions of the overlay to trigger a redraw.
   */
  public void setFace(Face face) {
    this.face = face;
    postInvalidate();
  }

  static final String TAG = "com.brivaza.vision.driver.FaceDrowsinessGraphic";

  private long drowsyStartTime = 0;
  private long lastFrameTime = 0;
  private long distractedStartTime = 0;
  private long currentTime = 0;
  private boolean distracted = false;

  /**
   * Draws the face annotations for position on the supplied canvas.
   */
  @Override
  public void draw(Canvas canvas) {
    // Reads the volatile field once, so the timing and box logic below work on one snapshot even
    // if setFace runs meanwhile.
    Face face = this.face;

    if (face != null){
      face.getPosition();
      face.getLandmarks();
      // Types 5, 11 and 0 are the library's LEFT_MOUTH, RIGHT_MOUTH and BOTTOM_MOUTH landmarks.
      int mouthLeft = findLandmarkIndex(face.getLandmarks(), 5);
      int mouthRight = findLandmarkIndex(face.getLandmarks(), 11);
      int mouthBottom = findLandmarkIndex(face.getLandmarks(), 0);
      // 99 is the not-found result of findLandmarkIndex. The mouth points are drawn only when all
      // three landmarks are present.
      if(mouthRight!=99 && mouthLeft!=99 && mouthBottom!=99) {
        Log.d(TAG, "draw: Mouth Open >> found all the points");
        int cBottomMouthX = (int) translateX((face.getLandmarks().get(findLandmarkIndex(face.getLandmarks(), 0))).getPosition().x);
        int cBottomMouthY = (int) translateY((face.getLandmarks().get(findLandmarkIndex(face.getLandmarks(), 0))).getPosition().y);
        Log.i(TAG, "draw: Condition Bottom mouth >> cBottomMouthX >> " + cBottomMouthX + "    cBottomMouthY >> " + cBottomMouthY);
        canvas.drawCircle(cBottomMouthX, cBottomMouthY, 10, yellowPaint);

        int cLeftMouthX = (int) translateX((face.getLandmarks().get(findLandmarkIndex(face.getLandmarks(), 5))).getPosition().x);
        int cLeftMouthY = (int) translateY((face.getLandmarks().get(findLandmarkIndex(face.getLandmarks(), 5))).getPosition().y);
        canvas.drawCircle(cLeftMouthX, cLeftMouthY, 10, yellowPaint);

        int cRightMouthX = (int) translateX((face.getLandmarks().get(findLandmarkIndex(face.getLandmarks(), 11))).getPosition().x);
        int cRightMouthY = (int) translateY((face.getLandmarks().get(findLandmarkIndex(face.getLandmarks(), 11))).getPosition().y);
        canvas.drawCircle(cRightMouthX, cRightMouthY, 10, yellowPaint);

        // point slightly above the middle between both mouth corners
        canvas.drawCircle((cLeftMouthX + cRightMouthX) / 2, (cLeftMouthY + cRightMouthY) / 2 - 20, 10, yellowPaint);
      }
    }


    if(lastFrameTime==0){
      drowsyStartTime=lastFrameTime;
    }
    if (currentTime==0){
      distractedStartTime=currentTime;
    }
    lastFrameTime=SystemClock.elapsedRealtime();
    currentTime=SystemClock.elapsedRealtime();
    // With no face, both intervals restart and no box is drawn, so an interval never spans frames
    // without a face.
    if (face == null) {
      drowsyStartTime= lastFrameTime;
      distractedStartTime=currentTime;
      eyesClosed = false;
      distracted = false;
      return;
    }

    // The face position is its top-left corner, so adding half the size gives the centre, which is
    // then mapped to view coordinates.
    float x = translateX(face.getPosition().x + face.getWidth() / 2);
    float y = translateY(face.getPosition().y + face.getHeight() / 2);
    // With the offsets, the left eye text sits 100 px left of and below the centre, and the right
    // eye text 100 px right of and above it.
    canvas.drawText(
        "left eye: " + String.format("%.2f", face.getIsLeftEyeOpenProbability()),
        x + ID_X_OFFSET * 2,
        y +
            ID_Y_OFFSET * 2,
        textPaint);
    canvas.drawText(
        "right eye: " + String.format("%.2f", face.getIsRightEyeOpenProbability()),
        x - ID_X_OFFSET * 2,
        y - ID_Y_OFFSET * 2,
        textPaint);

    float yaw = face.getEulerY();
    // Average of the two eye-open probabilities, so a higher value means more open. For example,
    // 0.10 and 0.25 give 0.175, which is under OPEN_EYES_THRESHOLD. The library reports -1 for an
    // uncomputed probability, which pulls this value down, so a frame with one is not counted as
    // closed below.
    float eyesOpenProbability = (face.getIsLeftEyeOpenProbability() + face.getIsRightEyeOpenProbability()) / 2;

    canvas.drawText(
            "drowsy: " + String.format("%.2f", eyesOpenProbability),
            x - ID_X_OFFSET,
            y - ID_Y_OFFSET, textPaint);

    float roll = face.getEulerZ();
    canvas.drawText(
            "distracted: " + String.format("%.2f %s %.2f", yaw, ",", roll),
            x - ID_X_OFFSET,
            y + ID_Y_OFFSET,
            textPaint);
    // The comparison is strictly greater, so an average of exactly 0.20 counts as closed.
    boolean openEyes = eyesOpenProbability > OPEN_EYES_THRESHOLD
        || face.getIsLeftEyeOpenProbability() < 0 || face.getIsRightEyeOpenProbability() < 0;

    // A closed-eyes interval starts on the first frame under the threshold. It raises one reminder
    // once it lasts longer than MAX_EYES_CLOSED_TIME_MILLIS. For example, with eyes closed from
    // 10000 ms, a frame at 12001 ms triggers it.
    if(!openEyes) {
      boxPaint.setColor(Color.RED);
      if (eyesClosed) {
          if ((lastFrameTime - drowsyStartTime) > MAX_EYES_CLOSED_TIME_MILLIS) {
              app.sendSleepWarning();
              // Clearing the flag makes the next closed frame start a fresh interval, so while the
              // eyes stay shut a reminder repeats about every two seconds.
              drowsyStartTime=0;
              eyesClosed=false;
          }
      } else {
          eyesClosed = true;
          drowsyStartTime = lastFrameTime;
      }
    } else {
        // Open eyes end any closed-eyes interval. Head pose is only checked on frames where the
        // eyes count as open.
        drowsyStartTime = 0;
        eyesClosed=false;
        boxPaint.setColor(Color.GREEN);

        // Yaw is in degrees. A turn of 25 or more either way counts as looking away, and the same
        // two-second limit as for closed eyes applies.
        if (yaw <=-25||yaw >= 25) {
          boxPaint.setColor(Color.RED);
          if (distracted) {
             if ((currentTime - distractedStartTime) > MAX_EYES_CLOSED_TIME_MILLIS) {
                app.sendKeepEyesWarning();
                distractedStartTime = 0;
                distracted = false;
             }
          } else{
                distracted = true;
                distractedStartTime = currentTime;
          }
        }
        // Roll shares the distraction flag and start time with yaw, so a pose held past the time
        // limit raises sendKeepEyesWarning.
        if(roll <=-5||roll >=5){
           boxPaint.setColor(Color.RED);
             if (distracted){
                if ((currentTime - distractedStartTime) > MAX_EYES_CLOSED_TIME_MILLIS) {
                app.sendKeepEyesWarning();
                distractedStartTime = 0;
                distracted = false;
                }
            } else{
                distracted = true;
                distractedStartTime = currentTime;
            }
        }else if (yaw > -25 && yaw < 25) {
              distractedStartTime = 0;
              distracted = false;
              boxPaint.setColor(Color.GREEN);
        }
    }

    // The box is centred on the same point, with half the face size scaled to view units on each
    // side.
    float top = y - scaleY(face.getHeight() / 2.0f);
    float bottom = y + scaleY(face.getHeight() / 2.0f);
    float left = x - scaleX(face.getWidth() / 2.0f);
    float right = x + scaleX(face.getWidth() / 2.0f);
    canvas.drawRect(left, top, right, bottom, boxPaint);
  }

  /**
   * Returns the index of the first landmark of the given type, or 99 when none matches, including
   * for an empty list.
   */
  private int findLandmarkIndex(List<Landmark> landMarks, int landMarkType){
    int index = 0;
    for (index=0; index < landMarks.size(); index++){
      if(landMarks.get(index).getType()==landMarkType){
        return index;
      }
    }
    return 99;
  }
}
