/*
 * Turns raw touch events into edits of one item on a target canvas. On a down, or whenever the set
 * of pointers changes, the item's state and the pointers' midpoint, span and angle are saved as an
 * anchor. Each move then builds a new state from that anchor: it is offset by how far the midpoint
 * moved and, with two or more pointers, scaled by the span ratio and turned by the angle change. A
 * second down on the same item within DOUBLE_TAP_TIMEOUT ms is reported as a double tap, and up or
 * cancel drops the item and clears the selection.
 */
package app.editor;

import android.view.MotionEvent;

/**
 * Turns touch events on an editor canvas into drag, pinch-scale, rotate and double-tap calls on
 * its items. Coordinates are the view's own.
 */
public final class GestureHandler {

    /** The canvas whose items are moved. */
    public interface Target {
        /**
         * A null result means no item, and moves are then ignored until the next down.
         */
        Object findItemAt(TouchPoint point);

        void readItemState(Object item, StickerView.StickerState out);

        /**
         * The returned flag is not read by this handler.
         */
        boolean applyItemState(Object item, StickerView.StickerState state, TouchPoint point);

        void selectItem(Object item, TouchPoint point);

        void onItemDoubleTap(Object item, TouchPoint point);
    }

    /** The pointers of one touch event; x and y are their midpoint. */
    public static final class TouchPoint {
        public static final int MAX_POINTERS = 20;
        public float x, y;
        public int pointerCount;
        /**
         * The buffers are reused for every event. Only the first pointerCount entries hold current
         * data, and pointers beyond MAX_POINTERS are dropped.
         */
        public final float[] xs = new float[MAX_POINTERS];
        public final float[] ys = new float[MAX_POINTERS];
        public final float[] pressures = new float[MAX_POINTERS];
        public boolean isDown;

        public void set(TouchPoint other) {
            x = other.x;
            y = other.y;
            pointerCount = other.pointerCount;
            // Whole arrays are copied, including any stale entries past pointerCount.
            System.arraycopy(other.xs, 0, xs, 0, MAX_POINTERS);
            System.arraycopy(other.ys, 0, ys, 0, MAX_POINTERS);
            System.arraycopy(other.pressures, 0, pressures, 0, MAX_POINTERS);
            isDown = other.isDown;
        }

        /** Reads the event's pointers, leaving out the one at skipIndex (-1: none). */
        void read(MotionEvent event, int skipIndex, boolean down) {
            int n = 0;
            float sumX = 0, sumY = 0;
            for (int i = 0; i < event.getPointerCount() && n < MAX_POINTERS; i++) {
                if (i == skipIndex) {
                    continue;
                }
                xs[n] = event.getX(i);
                ys[n] = event.getY(i);
                pressures[n] = event.getPressure(i);
                sumX += xs[n];
                sumY += ys[n];
                n++;
            }
            pointerCount = n;
            // When no pointer is kept, x and y keep the values from the previous event.
            if (n > 0) {
                x = sumX / n;
                y = sumY / n;
            }
            isDown = down;
        }

        float span() {
            // Only the first two pointers count. For example, pointers at (0,0) and (3,4) give a
            // span of 5.
            return pointerCount < 2 ? 0 : (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
        }

        float angle() {
            // Gives the angle in radians from pointer 0 to pointer 1, in the range -π..π.
            return pointerCount < 2 ? 0 : (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
        }
    }

    public static final long DOUBLE_TAP_TIMEOUT = 300;

    public final Target target;
    public final TouchPoint point = new TouchPoint();
    public Object item;
    public final StickerView.StickerState start = new StickerView.StickerState();
    public float startX, startY, startSpan, startAngle;
    public Object lastTapItem;
    public long lastTapTime;

    public GestureHandler(Target target) {
        this.target = target;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                point.read(event, -1, true);
                item = target.findItemAt(point);
                target.selectItem(item, point);
                if (item != null) {
                    anchor();
                    // A double tap needs both downs on the same item object. lastTapItem is
                    // cleared afterwards, so a third quick tap starts a new pair.
                    if (item == lastTapItem && event.getEventTime() - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                        lastTapItem = null;
                        // The target gets a copy because point is overwritten by the next event.
                        TouchPoint copy = new TouchPoint();
                        copy.set(point);
                        target.onItemDoubleTap(item, copy);
                    } else {
                        lastTapItem = item;
                        lastTapTime = event.getEventTime();
                    }
                } else {
                    lastTapItem = null;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Re-anchoring when a pointer joins makes the next move start from the new
                // midpoint and span, so the item does not jump by the shift in the midpoint.
                point.read(event, -1, true);
                if (item != null) {
                    anchor();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer is still in the event; the gesture goes on from the others.
                point.read(event, event.getActionIndex(), true);
                if (item != null) {
                    anchor();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                point.read(event, -1, true);
                if (item != null) {
                    float scale = start.scaleX;
                    float rotation = start.rotation;
                    // The check startSpan > 0 guards the division. For example, a start scale of 1
                    // with a span going from 100 to 150 gives scale 1.5, and the angle change in
                    // radians is added to start.rotation.
                    if (point.pointerCount >= 2 && startSpan > 0) {
                        scale = start.scaleX * point.span() / startSpan;
                        rotation = start.rotation + point.angle() - startAngle;
                    }
                    StickerView.StickerState state = new StickerView.StickerState();
                    // The same scale is passed in all three scale positions, and the other flags
                    // come unchanged from the anchor.
                    state.set(start.centerX + point.x - startX, start.centerY + point.y - startY,
                            start.flipX, scale, start.flipY, scale, scale, start.mirrored, rotation);
                    target.applyItemState(item, state, point);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                point.read(event, -1, false);
                // Clearing item stops later moves from editing anything until a new down finds an
                // item.
                item = null;
                target.selectItem(null, point);
                return true;
            default:
                return true;
        }
    }

    /** Takes the item's current state and the pointers as the start of the gesture. */
    private void anchor() {
        // This is only called while item is non-null, and it overwrites start in place.
        target.readItemState(item, start);
        startX = point.x;
        startY = point.y;
        startSpan = point.span();
        startAngle = point.angle();
    }
}
