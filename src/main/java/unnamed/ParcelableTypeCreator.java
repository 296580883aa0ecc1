/*
 * Serves as the Parcelable.Creator for many unrelated classes, with a type byte fixed at
 * construction choosing which class createFromParcel rebuilds and which element type newArray
 * allocates. Each case reads its fields in one fixed order, which has to match the order in which
 * the matching object wrote them; reading one field out of place shifts every later field. Types 0
 * to 28 have their own cases, and any other byte falls into the default case. Several cases first
 * let the target class's parcel constructor read its own part, then read further fields
 * themselves.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ParcelableTypeCreator implements Parcelable.Creator {
    /**
     * Shared creator for type 0, the ParcelEnvelope case.
     */
    public static final ParcelableTypeCreator DEFAULT_INSTANCE = new ParcelableTypeCreator((byte)0);
    /**
     * Chooses the case in both createFromParcel and newArray, so one instance always builds and
     * allocates the same class.
     */
    public final byte type;

    public ParcelableTypeCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // The start position is saved so the parcel can be rewound if the leading int is
                // not the expected marker.
                int startPosition = parcel.dataPosition();
                if (parcel.readInt() == -204102970) {
                    // readHeader returns the offset where this block ends; fields are read until
                    // the parcel position reaches it.
                    int end = ParcelFieldReader.readHeader(parcel);
                    boolean flag = false;
                    EnvelopeContent content = null;
                    // The char cast keeps the low 16 bits of each header as the field id: id 1
                    // reads an EnvelopeContent, id 2 a boolean, and any other id is skipped.
                    // Fields missing from the block leave content null and the flag false.
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != 1) {
                            if (fieldId != 2) {
                                ParcelFieldReader.skipField(parcel, header);
                            } else {
                                flag = ParcelFieldReader.readBoolean(parcel, header);
                            }
                        } else {
                            content = (EnvelopeContent) ParcelFieldReader.readParcelable(parcel, header, EnvelopeContent.CREATOR);
                        }
                    }
                    // Checks the final parcel position against the block end after the loop.
                    ParcelFieldReader.checkEnd(parcel, end);
                    return new ParcelEnvelope(content, flag);
                }
                // No magic header: step back and use the shared empty value
                parcel.setDataPosition(startPosition);
                return ParcelEnvelope.EMPTY;
            case 1:
                // Calling getClass on the parcel throws NullPointerException at once if it is
                // null.
                parcel.getClass();
                int resultCode = parcel.readInt();
                // A nonzero int marks that an Intent follows; zero means no Intent was written and
                // data stays null.
                Intent data = parcel.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(parcel) : null;
                return new IntentResult(data, resultCode);
            case 2:
                // The constructor reads the parent state first; the flag is then a single byte,
                // where any nonzero value means true.
                FlagSavedState flagState = new FlagSavedState(parcel);
                flagState.flag = parcel.readByte() != 0;
                return flagState;
            case 3:
                return new androidx.fragment.app.b(parcel);
            case 4:
                return new BackStackEntryState(parcel);
            case 5:
                // These defaults are set before reading, and every one of them is then replaced by
                // a value from the parcel.
                IndicatorState indicatorState = new IndicatorState(0);
                indicatorState.alpha = 255;
                indicatorState.number = -2;
                indicatorState.maxCharacterCount = -2;
                indicatorState.maxNumber = -2;
                indicatorState.visible = Boolean.TRUE;
                indicatorState.resourceId = parcel.readInt();
                // Values read with readSerializable can come back null, which keeps an unset value
                // apart from zero or false.
                indicatorState.backgroundColor = (Integer) parcel.readSerializable();
                indicatorState.textColor = (Integer) parcel.readSerializable();
                indicatorState.textAppearance = (Integer) parcel.readSerializable();
                indicatorState.shapeAppearance = (Integer) parcel.readSerializable();
                indicatorState.shapeAppearanceOverlay = (Integer) parcel.readSerializable();
                indicatorState.textShapeAppearance = (Integer) parcel.readSerializable();
                indicatorState.textShapeAppearanceOverlay = (Integer) parcel.readSerializable();
                indicatorState.alpha = parcel.readInt();
                indicatorState.text = parcel.readString();
                indicatorState.number = parcel.readInt();
                indicatorState.maxCharacterCount = parcel.readInt();
                indicatorState.maxNumber = parcel.readInt();
                indicatorState.textDescription = parcel.readString();
                indicatorState.numberlessDescription = parcel.readString();
                indicatorState.quantityDescription = parcel.readInt();
                indicatorState.gravity = (Integer) parcel.readSerializable();
                indicatorState.horizontalPadding = (Integer) parcel.readSerializable();
                indicatorState.verticalPadding = (Integer) parcel.readSerializable();
                indicatorState.horizontalOffsetWithoutText = (Integer) parcel.readSerializable();
                indicatorState.verticalOffsetWithoutText = (Integer) parcel.readSerializable();
                indicatorState.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                indicatorState.verticalOffsetWithText = (Integer) parcel.readSerializable();
                indicatorState.largeFontOffset = (Integer) parcel.readSerializable();
                indicatorState.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                indicatorState.additionalVerticalOffset = (Integer) parcel.readSerializable();
                indicatorState.visible = (Boolean) parcel.readSerializable();
                indicatorState.locale = (Locale) parcel.readSerializable();
                indicatorState.autoAdjust = (Boolean) parcel.readSerializable();
                indicatorState.fixedEdge = (Integer) parcel.readSerializable();
                return indicatorState;
            case 6:
                SliderSavedState sliderState = new SliderSavedState(parcel);
                sliderState.valueFrom = parcel.readFloat();
                sliderState.valueTo = parcel.readFloat();
                ArrayList values = new ArrayList();
                sliderState.values = values;
                // The list is filled in place, with Float's class loader used to resolve its
                // elements.
                parcel.readList(values, Float.class.getClassLoader());
                sliderState.stepSize = parcel.readFloat();
                // The focus flag travels as a boolean array, and only its first element is used.
                sliderState.focused = parcel.createBooleanArray()[0];
                return sliderState;
            case 7:
                // Read order is start, end, open month, date limit, first day, but the constructor
                // takes the date limit before the open month.
                CalendarMonth startMonth = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth endMonth = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth openMonth = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                DateLimit dateLimit = (DateLimit) parcel.readParcelable(DateLimit.class.getClassLoader());
                int firstDay = parcel.readInt();
                return new CalendarBounds(startMonth, endMonth, dateLimit, openMonth, firstDay);
            case 8:
                // A single long for the date limit and a single int for the value are the whole
                // payload.
                return new DateLimit(parcel.readLong());
            case 9:
                return new IntValue(parcel.readInt());
            case 10:
                return new ViewSavedState(parcel);
            case 11:
                ProgressState progressState = new ProgressState();
                progressState.offset = 0.0f;
                progressState.payload = null;
                progressState.extra = null;
                progressState.fraction = 0.0f;
                // Fraction comes before offset in the parcel; the payload is present only when the
                // following int is exactly 1, otherwise it stays null.
                progressState.fraction = parcel.readFloat();
                progressState.offset = parcel.readFloat();
                if (parcel.readInt() == 1) {
                    progressState.payload = parcel.readParcelable(Object.class.getClassLoader());
                }
                return progressState;
            case 12:
                parcel.getClass();
                // Nine lists follow, each written as a count and then that many parcelables. With
                // counts 2 and 0, the first list gets two items and the second list is empty, so
                // the next int is read straight away as the third count.
                int firstCount = parcel.readInt();
                ArrayList firstGroup = new ArrayList(firstCount);
                for (int i = 0; i != firstCount; i++) {
                    firstGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int secondCount = parcel.readInt();
                ArrayList secondGroup = new ArrayList(secondCount);
                for (int i = 0; i != secondCount; i++) {
                    secondGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int thirdCount = parcel.readInt();
                ArrayList thirdGroup = new ArrayList(thirdCount);
                for (int i = 0; i != thirdCount; i++) {
                    thirdGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int fourthCount = parcel.readInt();
                ArrayList fourthGroup = new ArrayList(fourthCount);
                for (int i = 0; i != fourthCount; i++) {
                    fourthGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int fifthCount = parcel.readInt();
                ArrayList fifthGroup = new ArrayList(fifthCount);
                for (int i = 0; i != fifthCount; i++) {
                    fifthGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int sixthCount = parcel.readInt();
                ArrayList sixthGroup = new ArrayList(sixthCount);
                for (int i = 0; i != sixthCount; i++) {
                    sixthGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int seventhCount = parcel.readInt();
                ArrayList seventhGroup = new ArrayList(seventhCount);
                for (int i = 0; i != seventhCount; i++) {
                    seventhGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int eighthCount = parcel.readInt();
                ArrayList eighthGroup = new ArrayList(eighthCount);
                for (int i = 0; i != eighthCount; i++) {
                    eighthGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                int ninthCount = parcel.readInt();
                ArrayList ninthGroup = new ArrayList(ninthCount);
                for (int i = 0; i != ninthCount; i++) {
                    ninthGroup.add(parcel.readParcelable(GroupedLists.class.getClassLoader()));
                }
                // Java evaluates arguments left to right, so the two strings and the trailing int
                // are read in exactly this order after the ninth list.
                return new GroupedLists(firstGroup, secondGroup, thirdGroup, fourthGroup, fifthGroup, sixthGroup, seventhGroup, eighthGroup, ninthGroup, parcel.readString(), parcel.readString(), parcel.readInt());
            case 13:
                parcel.getClass();
                // Arguments are read left to right: five strings, a serialized Date, then three
                // more strings.
                return new DatedRecord(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Date) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString());
            case 14:
                LaunchRecord launchRecord = new LaunchRecord();
                // Only a string key and an int request code are stored.
                launchRecord.key = parcel.readString();
                launchRecord.requestCode = parcel.readInt();
                return launchRecord;
            case 15:
                // The key lists are preset here, but they are replaced by the lists read below;
                // the read order is active keys, added keys, typed array, index, primary key,
                // state keys, states and launch records.
                ManagerState managerState = new ManagerState();
                managerState.primaryKey = null;
                managerState.stateKeys = new ArrayList();
                managerState.states = new ArrayList();
                managerState.activeKeys = parcel.createStringArrayList();
                managerState.addedKeys = parcel.createStringArrayList();
                // The array elements are rebuilt with that class's own CREATOR; the entry lists
                // below use the BackStackEntryState and LaunchRecord creators.
                managerState.backStack = (androidx.fragment.app.b[]) parcel.createTypedArray(androidx.fragment.app.b.CREATOR);
                managerState.backStackIndex = parcel.readInt();
                managerState.primaryKey = parcel.readString();
                managerState.stateKeys = parcel.createStringArrayList();
                managerState.states = parcel.createTypedArrayList(BackStackEntryState.CREATOR);
                managerState.launchRecords = parcel.createTypedArrayList(LaunchRecord.CREATOR);
                return managerState;
            case 16:
                return new androidx.fragment.app.d0(parcel);
            case 17:
                parcel.getClass();
                // Six counted lists follow, laid out as in the nine-list case, then three strings,
                // a float and an int read in argument order.
                int firstSize = parcel.readInt();
                ArrayList firstSet = new ArrayList(firstSize);
                for (int i = 0; i != firstSize; i++) {
                    firstSet.add(parcel.readParcelable(ScoredLists.class.getClassLoader()));
                }
                int secondSize = parcel.readInt();
                ArrayList secondSet = new ArrayList(secondSize);
                for (int i = 0; i != secondSize; i++) {
                    secondSet.add(parcel.readParcelable(ScoredLists.class.getClassLoader()));
                }
                int thirdSize = parcel.readInt();
                ArrayList thirdSet = new ArrayList(thirdSize);
                for (int i = 0; i != thirdSize; i++) {
                    thirdSet.add(parcel.readParcelable(ScoredLists.class.getClassLoader()));
                }
                int fourthSize = parcel.readInt();
                ArrayList fourthSet = new ArrayList(fourthSize);
                for (int i = 0; i != fourthSize; i++) {
                    fourthSet.add(parcel.readParcelable(ScoredLists.class.getClassLoader()));
                }
                int fifthSize = parcel.readInt();
                ArrayList fifthSet = new ArrayList(fifthSize);
                for (int i = 0; i != fifthSize; i++) {
                    fifthSet.add(parcel.readParcelable(ScoredLists.class.getClassLoader()));
                }
                int sixthSize = parcel.readInt();
                ArrayList sixthSet = new ArrayList(sixthSize);
                for (int i = 0; i != sixthSize; i++) {
                    sixthSet.add(parcel.readParcelable(ScoredLists.class.getClassLoader()));
                }
                return new ScoredLists(firstSet, secondSet, thirdSet, fourthSet, fifthSet, sixthSet, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readInt());
            case 18:
                parcel.getClass();
                // Read order is a serialized Date, an int, then two strings.
                return new DatedEntry((Date) parcel.readSerializable(), parcel.readInt(), parcel.readString(), parcel.readString());
            case 19:
                parcel.getClass();
                // The last field is an int where any nonzero value means true.
                return new TextEntry(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 20:
                parcel.getClass();
                Parcelable sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A null IntentSender makes this getClass call throw NullPointerException before
                // the request is built; the Intent that follows may be null.
                sender.getClass();
                return new SenderRequest((IntentSender) sender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 21:
                ScrollPosition scrollPosition = new ScrollPosition();
                // The anchor flag is true only when the int is exactly 1, not for any other
                // nonzero value.
                scrollPosition.position = parcel.readInt();
                scrollPosition.offset = parcel.readInt();
                scrollPosition.anchorToEnd = parcel.readInt() == 1;
                return scrollPosition;
            case 22:
                return new ParcelRecord(parcel);
            case 23:
                AnimationState animationState = new AnimationState(parcel);
                // The parent state is read by the constructor; then name, progress, a playing flag
                // that is true only for 1, asset folder and two repeat ints follow.
                animationState.animationName = parcel.readString();
                animationState.progress = parcel.readFloat();
                animationState.playing = parcel.readInt() == 1;
                animationState.assetFolder = parcel.readString();
                animationState.repeatMode = parcel.readInt();
                animationState.repeatCount = parcel.readInt();
                return animationState;
            case 24:
                SelectionState selectionState = new SelectionState(parcel);
                // readValue yields a boxed Integer, so the selection can be null.
                selectionState.selected = (Integer) parcel.readValue(SelectionState.class.getClassLoader());
                return selectionState;
            case 25:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 26:
                // Reads a framework MediaDescription and converts it into a
                // MediaDescriptionCompat, returning null when the framework creator yields null.
                Object framework = MediaDescription.CREATOR.createFromParcel(parcel);
                if (framework != null) {
                    MediaDescription mediaDescription = (MediaDescription) framework;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence description = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    Uri mediaUri = null;
                    // The media URI can be carried inside the extras bundle under a fixed key, so
                    // the extras are searched for it with this class loader set.
                    if (extras != null) {
                        extras.setClassLoader(MediaCompatSupport.class.getClassLoader());
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    if (mediaUri != null) {
                        // extras cannot be null here, because mediaUri is only set when extras
                        // exist. If the bundle holds the flag key and exactly two entries, which
                        // are the URI and the flag, it is treated as having had no extras and
                        // becomes null; otherwise both helper keys are removed and the caller's
                        // own extras remain.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // A URI found in the extras wins; otherwise the description's own media URI is
                    // used.
                    Uri uri = mediaUri != null ? mediaUri : mediaDescription.getMediaUri();
                    MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri);
                    mediaDescriptionCompat.y = framework;
                    return mediaDescriptionCompat;
                }
                return null;
            case 27:
                return new MediaMetadataCompat(parcel);
            case 28:
                return new MediaSessionCompat$QueueItem(parcel);
            default:
                MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // Every type byte from 29 upward, and every negative byte, lands here and reads a
                // ResultReceiver through the framework creator.
                wrapper.e = (ResultReceiver) ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ParcelEnvelope[i];
            case 1:
                return new IntentResult[i];
            case 2:
                return new FlagSavedState[i];
            case 3:
                return new androidx.fragment.app.b[i];
            case 4:
                return new BackStackEntryState[i];
            case 5:
                return new IndicatorState[i];
            case 6:
                return new SliderSavedState[i];
            case 7:
                return new CalendarBounds[i];
            case 8:
                return new DateLimit[i];
            case 9:
                return new IntValue[i];
            case 10:
                return new ViewSavedState[i];
            case 11:
                return new ProgressState[i];
            case 12:
                return new GroupedLists[i];
            case 13:
                return new DatedRecord[i];
            case 14:
                return new LaunchRecord[i];
            case 15:
                return new ManagerState[i];
            case 16:
                return new androidx.fragment.app.d0[i];
            case 17:
                return new ScoredLists[i];
            case 18:
                return new DatedEntry[i];
            case 19:
                return new TextEntry[i];
            case 20:
                return new SenderRequest[i];
            case 21:
                return new ScrollPosition[i];
            case 22:
                return new ParcelRecord[i];
            case 23:
                return new AnimationState[i];
            case 24:
                return new SelectionState[i];
            case 25:
                return new MediaBrowserCompat$MediaItem[i];
            case 26:
                return new MediaDescriptionCompat[i];
            case 27:
                return new MediaMetadataCompat[i];
            case 28:
                return new MediaSessionCompat$QueueItem[i];
            default:
                return new MediaSessionCompat$ResultReceiverWrapper[i];
        }
    }
}
