/*
 * Creates and removes native views inside an ad session in answer to bridge commands, with the
 * fixed kind choosing the action: 0 creates a video view, 1 removes it, 4 creates a text field or
 * button, 5 removes it, 6 creates an image view, any other kind removes an image, and 2 and 3 post
 * the message to the UI thread. Each create reads position, size and options from the message
 * bundle and adds the view to the session with margin-placed layout params. It then registers that
 * view's own command handlers with AdBridge, records them in the session's handler and name lists,
 * and stores the view under its id in a per-type map and in the shared views map. Each removal
 * takes the id out of both maps and reports an error through the player state if either map lacked
 * it.
 */
package ad.view;

import common.Util;
import logging.LogHelper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import core.AdBridge;
import tasks.DispatchTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class ViewCommandHandler implements ActionHandler {
    /**
     * Selects the branch that handle runs; it is set once in the constructor.
     */
    public final int kind;
    /**
     * Session that the created views are added to, and whose maps and handler lists are updated
     * here.
     */
    public final AdSession container;

    public ViewCommandHandler(AdSession container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void handle(AdMessage message) {
        // Every case first asks the container to accept the message, and returns without doing
        // anything when it refuses.
        switch (kind) {
            case 0:
                if (container.accepts(message)) {
                    int id = message.bundle.getInt("id");
                    // The paint, rect, bundle and single-thread executor are all created here,
                    // before the view is positioned or given a player.
                    AdVideoView adVideoView = new AdVideoView(container.context);
                    adVideoView.opaque = true;
                    adVideoView.paint = new Paint();
                    adVideoView.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    adVideoView.rect = new RectF();
                    adVideoView.bundle = new JsonBundle();
                    adVideoView.executor = Executors.newSingleThreadExecutor();
                    adVideoView.session = container;
                    adVideoView.id = id;
                    // The view listens to its own surface texture, so it learns when it can draw
                    // frames.
                    adVideoView.setSurfaceTextureListener(adVideoView);
                    JsonBundle jsonBundle = message.bundle;
                    adVideoView.adSessionId = jsonBundle.getString("ad_session_id");
                    adVideoView.x = jsonBundle.getInt("x");
                    adVideoView.y = jsonBundle.getInt("y");
                    adVideoView.width = jsonBundle.getInt("width");
                    adVideoView.height = jsonBundle.getInt("height");
                    adVideoView.enableTimer = jsonBundle.getBoolean("enable_timer");
                    adVideoView.enableProgress = jsonBundle.getBoolean("enable_progress");
                    adVideoView.filePath = jsonBundle.getString("filepath");
                    adVideoView.videoWidth = jsonBundle.getInt("video_width");
                    adVideoView.videoHeight = jsonBundle.getInt("video_height");
                    DisplayScale displayInfo = AdBridge.getController().getDisplayInfo();
                    // getClass() acts only as a null check: a null display info throws
                    // NullPointerException here, even though getDensity is static.
                    displayInfo.getClass();
                    // The density is kept for sizing the progress bar below and for any later use
                    // by the view.
                    adVideoView.density = DisplayScale.getDensity();
                    LogHelper.log("Original video dimensions = " + adVideoView.videoWidth + "x" + adVideoView.videoHeight, 0, 3, true);
                    // View.INVISIBLE keeps the view's layout space but draws nothing yet.
                    adVideoView.setVisibility(View.INVISIBLE);
                    // Width and height from the message are used directly as pixel sizes.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adVideoView.width, adVideoView.height);
                    layoutParams.setMargins(adVideoView.x, adVideoView.y, 0, 0);
                    // NO_GRAVITY makes FrameLayout place the child by its margins alone. So x and y
                    // are pixel offsets from the session's top-left corner.
                    layoutParams.gravity = Gravity.NO_GRAVITY;
                    container.addView(adVideoView, layoutParams);
                    // A progress bar is made only when the message enables it and AdBridge.context
                    // is set. It is added after the video view, so FrameLayout draws it on top.
                    if (adVideoView.enableProgress) {
                        Context context = AdBridge.context;
                        if (context != null) {
                            adVideoView.progressBar = new ProgressBar(context);
                            // A 100 dp square converted to pixels, so density 2.0 gives 200 px.
                            int size = (int) (adVideoView.density * 100.0f);
                            // CENTER places the spinner in the middle of the session, not relative
                            // to the video's x and y.
                            container.addView(adVideoView.progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
                        }
                    }
                    // Preparation below is asynchronous, so prepared stays false when handle
                    // returns; readiness is reported later through the listeners.
                    adVideoView.mediaPlayer = new MediaPlayer();
                    adVideoView.prepared = false;
                    try {
                        // A path that begins with http, including https, is handed to the player
                        // as a URL and marks the view as streaming. Any other path is opened as a
                        // local file.
                        if (adVideoView.filePath.startsWith("http")) {
                            adVideoView.isStreaming = true;
                            adVideoView.mediaPlayer.setDataSource(adVideoView.filePath);
                        } else {
                            // The player keeps its own copy of the descriptor, so the stream is closed here.
                            try (FileInputStream stream = new FileInputStream(adVideoView.filePath)) {
                                adVideoView.mediaPlayer.setDataSource(stream.getFD());
                            }
                        }
                        // The view serves as its own error, prepared and completion listener, and
                        // all three are set before prepareAsync so that no callback can arrive
                        // unheard.
                        adVideoView.mediaPlayer.setOnErrorListener(adVideoView);
                        adVideoView.mediaPlayer.setOnPreparedListener(adVideoView);
                        adVideoView.mediaPlayer.setOnCompletionListener(adVideoView);
                        adVideoView.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        AdBridge.getController().getLogger().enqueueLog("Failed to create/prepare MediaPlayer: " + e.toString(), 0, 0, false);
                        adVideoView.cleanup();
                    }
                    // Six VideoCommandHandler kinds, 0 to 5, are each registered globally under a
                    // VideoView name and also kept in the session's handler list.
                    VideoCommandHandler playHandler = new VideoCommandHandler(adVideoView, 0);
                    AdBridge.registerHandler("VideoView.play", playHandler);
                    container.handlers.add(playHandler);
                    VideoCommandHandler boundsHandler = new VideoCommandHandler(adVideoView, 1);
                    AdBridge.registerHandler("VideoView.set_bounds", boundsHandler);
                    container.handlers.add(boundsHandler);
                    VideoCommandHandler visibleHandler = new VideoCommandHandler(adVideoView, 2);
                    AdBridge.registerHandler("VideoView.set_visible", visibleHandler);
                    container.handlers.add(visibleHandler);
                    VideoCommandHandler pauseHandler = new VideoCommandHandler(adVideoView, 3);
                    AdBridge.registerHandler("VideoView.pause", pauseHandler);
                    container.handlers.add(pauseHandler);
                    VideoCommandHandler seekHandler = new VideoCommandHandler(adVideoView, 4);
                    AdBridge.registerHandler("VideoView.seek_to_time", seekHandler);
                    container.handlers.add(seekHandler);
                    VideoCommandHandler volumeHandler = new VideoCommandHandler(adVideoView, 5);
                    AdBridge.registerHandler("VideoView.set_volume", volumeHandler);
                    container.handlers.add(volumeHandler);
                    // The names are added in the same order as the handlers above, so the two
                    // lists line up entry for entry.
                    container.handlerNames.add("VideoView.play");
                    container.handlerNames.add("VideoView.set_bounds");
                    container.handlerNames.add("VideoView.set_visible");
                    container.handlerNames.add("VideoView.pause");
                    container.handlerNames.add("VideoView.seek_to_time");
                    container.handlerNames.add("VideoView.set_volume");
                    // The same id keys both maps, and removal in case 1 expects the view to be
                    // found in both.
                    container.videos.put(id, adVideoView);
                    container.views.put(id, adVideoView);
                    // Registers the view with the open measurement session as a friendly
                    // obstruction, so measurement treats it as part of the ad's own interface
                    // rather than as something covering it.
                    container.addFriendlyObstruction(adVideoView, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            case 1:
                if (container.accepts(message)) {
                    int id2 = message.bundle.getInt("id");
                    // Both removals happen before the check, so an id present in only one map is
                    // still dropped from that map.
                    View view = container.views.remove(Integer.valueOf(id2));
                    AdVideoView adVideoView = container.videos.remove(Integer.valueOf(id2));
                    // For example, if id 7 is in views but not in videos, it leaves views, an
                    // error is reported with the message name and a value built from the id, and
                    // nothing is released or detached.
                    if (view == null || adVideoView == null) {
                        AdPlayerState playerState = AdBridge.getController().getPlayerState();
                        String str = message.name;
                        // getClass() again only guards against a null player state before the
                        // static call.
                        playerState.getClass();
                        AdPlayerState.reportError(str, Util.valueOr(id2, ""));
                        return;
                    }
                    // The player is released only when one exists.
                    if (adVideoView.mediaPlayer != null) {
                        adVideoView.releasePlayer();
                    }
                    // A surface marks the view as released, but the surface itself is not released
                    // in this method.
                    if (adVideoView.surface != null) {
                        adVideoView.released = true;
                    }
                    // shutdown stops the executor from taking new tasks, while tasks already
                    // submitted still run.
                    adVideoView.executor.shutdown();
                    container.removeView(adVideoView);
                    return;
                }
                return;
            case 2:
                if (this.container.accepts(message)) {
                    // Cases 2 and 3 do no work on this thread: they post a DispatchTask carrying
                    // this handler, the message and a code that picks what the task does.
                    AdUtils.runOnUiThread(new DispatchTask(11, this, message, false));
                    return;
                }
                return;
            case 3:
                if (this.container.accepts(message)) {
                    AdUtils.runOnUiThread(new DispatchTask(12, this, message, false));
                    return;
                }
                return;
            case 4:
                if (container.accepts(message)) {
                    JsonBundle jsonBundle2 = message.bundle;
                    int id3 = jsonBundle2.getInt("id");
                    TextView view;
                    // An editable view becomes an AdTouchEditText configured here. Otherwise the
                    // button flag chooses between a plain AdButton (flag false) and one styled as
                    // the device default button (flag true).
                    if (jsonBundle2.getBoolean("editable")) {
                        AdTouchEditText textView = new AdTouchEditText(container.context);
                        view = textView;
                        textView.viewId = id3;
                        textView.adSession = container;
                        JsonBundle jsonBundle3 = message.bundle;
                        textView.adSessionId = jsonBundle3.getString("ad_session_id");
                        // containerX and containerY set the view's position, while align_x and
                        // align_y, stored in x and y, only feed text gravity below.
                        textView.containerX = jsonBundle3.getInt("x");
                        textView.containerY = jsonBundle3.getInt("y");
                        textView.width = jsonBundle3.getInt("width");
                        textView.height = jsonBundle3.getInt("height");
                        textView.fontFamily = jsonBundle3.getInt("font_family");
                        textView.fontStyle = jsonBundle3.getInt("font_style");
                        textView.fontSize = jsonBundle3.getInt("font_size");
                        textView.backgroundColor = jsonBundle3.getString("background_color");
                        textView.fontColor = jsonBundle3.getString("font_color");
                        textView.text = jsonBundle3.getString("text");
                        textView.x = jsonBundle3.getInt("align_x");
                        textView.y = jsonBundle3.getInt("align_y");
                        // The text view stays INVISIBLE until it is shown, just like the video
                        // view.
                        textView.setVisibility(View.INVISIBLE);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(textView.width, textView.height);
                        layoutParams2.setMargins(textView.containerX, textView.containerY, 0, 0);
                        layoutParams2.gravity = Gravity.NO_GRAVITY;
                        container.addView(textView, layoutParams2);
                        // Font family 0 to 3 maps to DEFAULT, SERIF, SANS_SERIF and MONOSPACE. Any
                        // other value leaves the typeface the view was created with.
                        int family = textView.fontFamily;
                        if (family != 0) {
                            if (family != 1) {
                                if (family != 2) {
                                    if (family == 3) {
                                        textView.setTypeface(Typeface.MONOSPACE);
                                    }
                                } else {
                                    textView.setTypeface(Typeface.SANS_SERIF);
                                }
                            } else {
                                textView.setTypeface(Typeface.SERIF);
                            }
                        } else {
                            textView.setTypeface(Typeface.DEFAULT);
                        }
                        // The style is applied on top of the face chosen above by passing
                        // getTypeface(), so the family must be set first. Values other than the
                        // four Typeface style constants leave the style unchanged.
                        int style = textView.fontStyle;
                        if (style != Typeface.NORMAL) {
                            if (style != Typeface.BOLD) {
                                if (style != Typeface.ITALIC) {
                                    if (style == Typeface.BOLD_ITALIC) {
                                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                                    }
                                } else {
                                    textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                                }
                            } else {
                                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            }
                        } else {
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                        }
                        textView.setText(textView.text);
                        // setTextSize with a plain number treats it as scaled pixels.
                        textView.setTextSize(textView.fontSize);
                        // gravityFor is called once per axis, and the horizontal and vertical
                        // results are combined with a bitwise OR.
                        textView.setGravity(AdTouchEditText.gravityFor(textView.x, true) | AdTouchEditText.gravityFor(textView.y, false));
                        // An empty color string skips the call and keeps the view's default color.
                        if (!textView.backgroundColor.equals("")) {
                            textView.setBackgroundColor(AdUtils.parseColor(textView.backgroundColor));
                        }
                        if (!textView.fontColor.equals("")) {
                            textView.setTextColor(AdUtils.parseColor(textView.fontColor));
                        }
                        // Ten ViewPropertySetter kinds are registered. Align is kind 0 but is
                        // added last, so both lists run 1 to 9 and then 0 in the same order.
                        ViewPropertySetter setVisible = new ViewPropertySetter(textView, 1);
                        AdBridge.registerHandler("TextView.set_visible", setVisible);
                        container.handlers.add(setVisible);
                        ViewPropertySetter setBounds = new ViewPropertySetter(textView, 2);
                        AdBridge.registerHandler("TextView.set_bounds", setBounds);
                        container.handlers.add(setBounds);
                        ViewPropertySetter setFontColor = new ViewPropertySetter(textView, 3);
                        AdBridge.registerHandler("TextView.set_font_color", setFontColor);
                        container.handlers.add(setFontColor);
                        ViewPropertySetter setBackgroundColor = new ViewPropertySetter(textView, 4);
                        AdBridge.registerHandler("TextView.set_background_color", setBackgroundColor);
                        container.handlers.add(setBackgroundColor);
                        ViewPropertySetter setTypeface = new ViewPropertySetter(textView, 5);
                        AdBridge.registerHandler("TextView.set_typeface", setTypeface);
                        container.handlers.add(setTypeface);
                        ViewPropertySetter setFontSize = new ViewPropertySetter(textView, 6);
                        AdBridge.registerHandler("TextView.set_font_size", setFontSize);
                        container.handlers.add(setFontSize);
                        ViewPropertySetter setFontStyle = new ViewPropertySetter(textView, 7);
                        AdBridge.registerHandler("TextView.set_font_style", setFontStyle);
                        container.handlers.add(setFontStyle);
                        ViewPropertySetter getText = new ViewPropertySetter(textView, 8);
                        AdBridge.registerHandler("TextView.get_text", getText);
                        container.handlers.add(getText);
                        ViewPropertySetter setText = new ViewPropertySetter(textView, 9);
                        AdBridge.registerHandler("TextView.set_text", setText);
                        container.handlers.add(setText);
                        ViewPropertySetter align = new ViewPropertySetter(textView, 0);
                        AdBridge.registerHandler("TextView.align", align);
                        container.handlers.add(align);
                        container.handlerNames.add("TextView.set_visible");
                        container.handlerNames.add("TextView.set_bounds");
                        container.handlerNames.add("TextView.set_font_color");
                        container.handlerNames.add("TextView.set_background_color");
                        container.handlerNames.add("TextView.set_typeface");
                        container.handlerNames.add("TextView.set_font_size");
                        container.handlerNames.add("TextView.set_font_style");
                        container.handlerNames.add("TextView.get_text");
                        container.handlerNames.add("TextView.set_text");
                        container.handlerNames.add("TextView.align");
                        container.textViews.put(id3, textView);
                        container.views.put(id3, textView);
                        // TRUE marks this id as a text view, which tells case 5 to look it up in
                        // textViews rather than buttons.
                        container.isTextView.put(id3, Boolean.TRUE);
                    } else if (!jsonBundle2.getBoolean("button")) {
                        AdButton button = new AdButton(container.context);
                        view = button;
                        button.viewId = id3;
                        // The button receives the whole message rather than single fields, and
                        // viewId, message and session are assigned before setup() is called.
                        button.message = message;
                        button.session = container;
                        button.setup();
                        container.buttons.put(id3, button);
                        container.views.put(id3, button);
                        // FALSE sends case 5 to the buttons map for this id.
                        container.isTextView.put(id3, Boolean.FALSE);
                    } else {
                        AdButton button = new AdButton(container.context, null, android.R.style.Widget_DeviceDefault_Button);
                        view = button;
                        button.viewId = id3;
                        button.message = message;
                        button.session = container;
                        button.setup();
                        container.buttons.put(id3, button);
                        container.views.put(id3, button);
                        container.isTextView.put(id3, Boolean.FALSE);
                    }
                    // The shared TextView variable lets all three variants register as friendly
                    // obstructions in one call.
                    container.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            case 5:
                if (container.accepts(message)) {
                    int id4 = message.bundle.getInt("id");
                    View view2 = container.views.remove(Integer.valueOf(id4));
                    Boolean bool = container.isTextView.remove(Integer.valueOf(id4));
                    TextView textView;
                    // Boolean.TRUE.equals also handles null: for an unknown id, isTextView gives
                    // null, so the buttons map is tried, also misses, and an error is reported.
                    if (Boolean.TRUE.equals(bool)) {
                        textView = container.textViews.remove(Integer.valueOf(id4));
                    } else {
                        textView = container.buttons.remove(Integer.valueOf(id4));
                    }
                    // Entries were already removed from whichever maps held them, so a
                    // half-registered id is still partly cleared before the error.
                    if (view2 == null || textView == null) {
                        AdPlayerState playerState = AdBridge.getController().getPlayerState();
                        String str = message.name;
                        playerState.getClass();
                        AdPlayerState.reportError(str, Util.valueOr(id4, ""));
                        return;
                    }
                    // When both maps agree, textView and view2 are the same object, and it is
                    // detached from the session.
                    container.removeView(textView);
                    return;
                }
                return;
            case 6:
                if (container.accepts(message)) {
                    int id5 = message.bundle.getInt("id");
                    AdImageView imageView = new AdImageView(container.context);
                    imageView.viewId = id5;
                    imageView.session = container;
                    JsonBundle jsonBundle4 = message.bundle;
                    imageView.adSessionId = jsonBundle4.getString("ad_session_id");
                    imageView.x = jsonBundle4.getInt("x");
                    imageView.y = jsonBundle4.getInt("y");
                    imageView.width = jsonBundle4.getInt("width");
                    imageView.height = jsonBundle4.getInt("height");
                    imageView.filePath = jsonBundle4.getString("filepath");
                    // With the dpi flag, the given height is read in density-independent units and
                    // x and y are read as an edge of the image rather than its top-left corner.
                    imageView.dpi = jsonBundle4.getBoolean("dpi");
                    imageView.invertY = jsonBundle4.getBoolean("invert_y");
                    imageView.wrapContent = jsonBundle4.getBoolean("wrap_content");
                    // The image is loaded from the file path before scaling, because the scaling
                    // reads the drawable's own size.
                    imageView.setImageURI(Uri.fromFile(new File(imageView.filePath)));
                    if (imageView.dpi) {
                        // scale the drawable to the requested height at screen density
                        DisplayScale displayInfo = AdBridge.getController().getDisplayInfo();
                        displayInfo.getClass();
                        float density = DisplayScale.getDensity();
                        // For example, height 50 at density 2 with a drawable 300 wide and 200
                        // high gives a scale of 100 / 200 = 0.5, so the image is sized 150 by 100
                        // px.
                        float scale = (imageView.height * density) / imageView.getDrawable().getIntrinsicHeight();
                        imageView.height = (int) (imageView.getDrawable().getIntrinsicHeight() * scale);
                        imageView.width = (int) (imageView.getDrawable().getIntrinsicWidth() * scale);
                        // x becomes the left edge by moving left by the scaled width, so in the
                        // example x 400 becomes 250.
                        imageView.x -= imageView.width;
                        // Without invert_y, y moves up by the height, so the given y is the bottom
                        // edge. With it, y moves down by the height.
                        if (imageView.invertY) {
                            imageView.y += imageView.height;
                        } else {
                            imageView.y -= imageView.height;
                        }
                    }
                    imageView.setVisibility(View.INVISIBLE);
                    // WRAP_CONTENT ignores the computed width and height for sizing.
                    // The margins still use x and y.
                    FrameLayout.LayoutParams layoutParams3 = imageView.wrapContent ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(imageView.width, imageView.height);
                    layoutParams3.setMargins(imageView.x, imageView.y, 0, 0);
                    layoutParams3.gravity = Gravity.NO_GRAVITY;
                    container.addView(imageView, layoutParams3);
                    // Three ImageCommandHandler kinds, 0 to 2, are registered in the same order as
                    // their names below.
                    ImageCommandHandler imageVisibleHandler = new ImageCommandHandler(imageView, 0);
                    AdBridge.registerHandler("ImageView.set_visible", imageVisibleHandler);
                    container.handlers.add(imageVisibleHandler);
                    ImageCommandHandler imageBoundsHandler = new ImageCommandHandler(imageView, 1);
                    AdBridge.registerHandler("ImageView.set_bounds", imageBoundsHandler);
                    container.handlers.add(imageBoundsHandler);
                    ImageCommandHandler imageSetHandler = new ImageCommandHandler(imageView, 2);
                    AdBridge.registerHandler("ImageView.set_image", imageSetHandler);
                    container.handlers.add(imageSetHandler);
                    container.handlerNames.add("ImageView.set_visible");
                    container.handlerNames.add("ImageView.set_bounds");
                    container.handlerNames.add("ImageView.set_image");
                    // Removal in the default case expects the image to be in both images and views
                    // under this id.
                    container.images.put(id5, imageView);
                    container.views.put(id5, imageView);
                    container.addFriendlyObstruction(imageView, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 6 removes an image view.
                if (container.accepts(message)) {
                    int id6 = message.bundle.getInt("id");
                    // As in the other removals, both maps lose the id before the check, and an
                    // error is reported if either entry was missing.
                    View view3 = container.views.remove(Integer.valueOf(id6));
                    AdImageView imageView = container.images.remove(Integer.valueOf(id6));
                    if (view3 == null || imageView == null) {
                        AdPlayerState playerState = AdBridge.getController().getPlayerState();
                        String str = message.name;
                        playerState.getClass();
                        AdPlayerState.reportError(str, Util.valueOr(id6, ""));
                        return;
                    }
                    // The image is detached only after both lookups succeed.
                    container.removeView(imageView);
                    return;
                }
                return;
        }
    }
}
