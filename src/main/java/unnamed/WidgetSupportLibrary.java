/*
 * Groups static helpers with no common data path: checks and names for location priority codes,
 * trace sections nested along a chain of parents, a restartable composable section, text paragraph
 * and layout-parameter building with a one-slot cache, a search of a node chain for a semantics
 * node, pointer positions smoothed over the last three samples, and the closing of resources or
 * executors. State shared between calls lives in the static fields, the buffer passed to
 * trackVelocity and TextLayoutParams.cached. The record methods answer as a JVM without records
 * would.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import com.evnelio.sunny.R;
import com.evnelio.sunny.model.AqhiData;
import com.evnelio.sunny.model.ForecastData;
import com.evnelio.sunny.model.WarningData;
import com.evnelio.sunny.model.WeatherData;
import com.evnelio.sunny.model.WidgetConfig;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library-only members of WidgetSupport (copies of library code that no app path reaches), moved
 * here unchanged when WidgetSupport came into the build. This file stays out of the build.
 */
abstract class WidgetSupportLibrary {
  /**
   * refreshSharedSession reads and fills WidgetSupport.sharedSessionRepo, not this field.
   */
  public static SessionRepository sharedSessionRepo;


  /**
   * Accepts only 100, 102, 104 and 105. Any other value, such as 101, hands false to
   * ArgumentChecks.check, with the value as the format argument.
   */
  public static void validatePriority(int i) {
    boolean z;
    if (i == 100 || i == 102 || i == 104) {
      z = true;
    } else if (i == 105) {
      z = true;
    } else {
      z = false;
    }
    ArgumentChecks.check(z, "priority %d must be a Priority.PRIORITY_* constant", i);
  }

  /**
   * Maps each of the four accepted codes to its name. Any other code calls Failures.fail() and
   * returns null if that call returns.
   */
  public static String priorityName(int i) {
    if (i == 100) {
      return "HIGH_ACCURACY";
    }
    if (i == 102) {
      return "BALANCED_POWER_ACCURACY";
    }
    if (i == 104) {
      return "LOW_POWER";
    }
    if (i == 105) {
      return "PASSIVE";
    }
    Failures.fail();
    return null;
  }

  /**
   * Opens sections for the whole parent chain, outermost first. The recursion stops at a section
   * with no parent or one from another thread, which opens its name plus its label slice. Each
   * section on the way back opens only its label, so a chain of three opens four sections.
   */
  public static void beginTraceSection(TraceSection traceSection) {
    if (isOffThread(traceSection) || traceSection.parent == null) {
      Trace.beginSection(traceSection.sectionName);
      beginTraceSlice(traceSection);
    } else {
      beginTraceSection(traceSection.parent);
      beginTraceSlice(traceSection);
    }
  }

  /**
   * Closes in the reverse order of beginTraceSection: this section's slice first, then the
   * parents', with two at the stop point. Begin and end must see the same thread and chain or the
   * counts differ.
   */
  public static void endTraceSection(TraceSection traceSection) {
    if (isOffThread(traceSection) || traceSection.parent == null) {
      Trace.endSection();
      Trace.endSection();
    } else {
      Trace.endSection();
      endTraceSection(traceSection.parent);
    }
  }

  /**
   * A section made on another thread stops the walk up its parents there.
   */
  public static boolean isOffThread(TraceSection traceSection) {
    return traceSection.thread != Thread.currentThread();
  }

  public static void beginTraceSlice(TraceSection traceSection) {
    String substring;
    String str = traceSection.label;
    AtomicReference reference = TraceRegistry.current;
    // Trace section names are limited to 127 characters
    if (str.length() > 127) {
      // A 200-character label, for example, becomes its first 127 characters.
      substring = str.substring(0, 127);
    } else {
      substring = str;
    }
    Trace.beginSection(substring);
  }

  public static final void renderSection(
      SectionState state, UiModifier modifier, SectionActions actions, SectionStyle style, ComposerScope composer, int i) {
    composer.startRestartGroup(1055276397);
    // Builds change bits two per argument: a changed argument sets the higher bit of its pair (4,
    // 32, 256, 2048), an unchanged one the lower (2, 16, 128, 1024), OR'd with the caller's bits
    // i.
    int i2 = (composer.changedInstance(state) ? 4 : 2) | i | (composer.changed(modifier) ? 32 : 16) | (composer.changed(actions) ? 256 : 128) | (composer.changed(style) ? 2048 : 1024);
    // (i2 & 1171) equals 1170 only when every pair holds its lower bit and bit 0 is clear, so the
    // body is skipped just when nothing changed and nothing forces it.
    if (composer.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
      WidgetImageBinder.render(ComposeRuntime.composableLambda(-933153643, new SectionContent(actions, modifier, style, ComposeRuntime.rememberUpdatedState(state, composer)), composer), composer, 6);
    } else {
      composer.skipToGroupEnd();
    }
    // A non-null scope gets a restarter holding the same arguments, so this section can later be
    // recomposed alone.
    RestartScope s = composer.endRestartGroup();
    if (s != null) {
      s.updateBlock = new SectionRestarter(state, modifier, actions, style, i, (byte) 0);
    }
  }

  public static TextParagraph buildSpanItem(
      String str, TextStyleSpec style, long j, DensityValues densityValues, FontLoader fontLoader, int i) {
    EmptyItems emptyItems = EmptyItems.INSTANCE;
    // The same empty list fills both item slots; i, a fixed 1 and j pass to TextParagraph
    // unchanged.
    return new TextParagraph(new ParagraphInput(str, style, emptyItems, emptyItems, fontLoader, densityValues), i, 1, j);
  }

  /**
   * Walks the modifier chain from its head for the first SemanticsModifier among nodes whose
   * kindSet has bit 8, descending into delegating nodes depth-first. The aggregateKindSet check
   * ends the walk once no later node can match.
   */
  public static final SemanticsInfo findFocusedNode(LayoutElement layoutElement, boolean z) {
    ModifierNode current = layoutElement.nodeChain.head;
    ModifierNode found = null;
    if ((current.aggregateKindSet & 8) != 0) {
      search:
      for (; current != null; current = current.child) {
        if ((current.kindSet & 8) != 0) {
          ModifierNode candidate = current;
          NodeVector stack = null;
          while (candidate != null) {
            if (candidate instanceof SemanticsModifier) {
              found = candidate;
              break search;
            }
            if ((candidate.kindSet & 8) != 0 && candidate instanceof DelegatingNode) {
              ModifierNode delegate = ((DelegatingNode) candidate).delegate;
              int count = 0;
              // A single matching delegate is followed directly. With two or more, the current
              // candidate and each match are pushed onto the stack and popped in turn.
              for (; delegate != null; delegate = delegate.child) {
                if ((delegate.kindSet & 8) != 0) {
                  if (++count == 1) {
                    candidate = delegate;
                  } else {
                    if (stack == null) {
                      stack = new NodeVector(new ModifierNode[16]);
                    }
                    if (candidate != null) {
                      stack.add(candidate);
                      candidate = null;
                    }
                    stack.add(delegate);
                  }
                }
              }
              if (count == 1) {
                continue;
              }
            }
            candidate = WeatherIconMapper.pop(stack);
          }
        }
        if ((current.aggregateKindSet & 8) == 0) {
          break;
        }
      }
    }
    ModifierNode node = found.node;
    // An element without collapsed semantics gets an empty config.
    SemanticsConfig config = layoutElement.collapsedSemantics();
    if (config == null) {
      config = new SemanticsConfig();
    }
    return new SemanticsInfo(node, z, layoutElement, config);
  }

  /**
   * Averages x and y over up to three stored samples, optionally locks the result to one axis,
   * then hands it, combined with j, to the tracker's consumer.
   */
  public static final void trackVelocity(
      PointerInputTracker tracker,
      PointerSample sample,
      Axis axis,
      AxisLock axisLock,
      SampleBuffer buffer,
      long j) {
    ArrayList arrayList = buffer.samples;
    long j2 = sample.position;
    boolean z = sample.pressed;
    // The position packs x as float bits in the high 32 bits and y in the low 32.
    float intBitsToFloat = Float.intBitsToFloat((int) (j2 >> 32));
    float intBitsToFloat2 = Float.intBitsToFloat((int) (sample.position & 4294967295L));
    boolean z2 = sample.previousPressed;
    int i = 0;
    // A new press, pressed now but not before, empties the buffer so the samples of an earlier
    // gesture drop out of the average.
    if (!z2 && z) {
      buffer.index = 0;
      arrayList.clear();
    }
    // Stored are samples pressed both before and now, or in neither. The press and release samples
    // keep their raw position.
    if (!isPartialSample(sample) && (z2 || !z)) {
      // With three held, index cycles through 0, 1, 2 and overwrites the oldest. Samples at x =
      // 10, 20, 30 average to 20.
      if (arrayList.size() == 3) {
        arrayList.set(buffer.index++, sample);
      } else {
        arrayList.add(sample);
      }
      if (buffer.index == 3) {
        buffer.index = 0;
      }
      ArrayList arrayList2 = new ArrayList(arrayList.size());
      int size = arrayList.size();
      for (int i2 = 0; i2 < size; i2++) {
        arrayList2.add(
            Float.valueOf(
                Float.intBitsToFloat((int) (((PointerSample) arrayList.get(i2)).position >> 32))));
      }
      float average = (float) CollectionMath.average(arrayList2);
      ArrayList arrayList3 = new ArrayList(arrayList.size());
      int size2 = arrayList.size();
      while (i < size2) {
        arrayList3.add(
            Float.valueOf(
                Float.intBitsToFloat(
                    (int) (((PointerSample) arrayList.get(i)).position & 4294967295L))));
        i++;
      }
      intBitsToFloat2 = (float) CollectionMath.average(arrayList3);
      intBitsToFloat = average;
    }
    long j3 = (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32) | (((long) Float.floatToRawIntBits(intBitsToFloat2)) & 4294967295L);
    if (axis != null) {
      // Mode 1 keeps x and mode 2 keeps y. Any other mode sends the averaged offset without
      // locking.
      int i3 = axisLock.mode;
      float f;
      if (i3 == 1) {
        f = Float.intBitsToFloat((int) (j3 >> 32));
      } else if (i3 == 2) {
        f = Float.intBitsToFloat((int) (j3 & 4294967295L));
      } else {
        ((OffsetConsumer) tracker.consumer).accept(sample.id, OffsetMath.combine(j3, j));
        return;
      }
      // The kept value goes into its axis's half; the other half becomes the bits of 0.0f.
      if (axis == Axis.Horizontal) {
        j3 = ((long) Float.floatToRawIntBits(f)) << 32;
      } else {
        j3 = Float.floatToRawIntBits(f) & 4294967295L;
      }
    }
    ((OffsetConsumer) tracker.consumer).accept(sample.id, OffsetMath.combine(j3, j));
  }

  public static final boolean isPartialSample(PointerSample sample) {
    return sample.previousPressed && !sample.pressed;
  }

  /**
   * Chars below '~' are looked up in CharTable.VALUES; '~' and above give 0.
   */
  public static final byte charCodeToByte(char c) {
    if (c < '~') {
      return CharTable.VALUES[c];
    }
    return 0;
  }

  public static final UiModifier copyModifiers(UiModifier modifier) {
    return BodyRenderer.copy(modifier, null, 520191);
  }

  /**
   * With a pending throwable, a failure while closing is added to it as suppressed rather than
   * replacing it. Without one, AutoCloseable resources close directly, and executors other than
   * the common pool are shut down and awaited.
   */
  public static final void closeQuietly(ManagedResource resource, Throwable th) {
    try {
      if (resource != null) {
        if (th != null) {
          try {
            StringUtils3.close(resource);
          } catch (Throwable th2) {
            WeatherIconMapper.addSuppressed(th, th2);
          }
        } else if (resource instanceof AutoCloseable) {
          resource.close();
        } else if (resource instanceof ExecutorService) {
          ExecutorService executorService = (ExecutorService) resource;
          if (executorService != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (!isTerminated) {
              executorService.shutdown();
              boolean z = false;
              while (!isTerminated) {
                try {
                  // Waits in one-day steps until termination. The first interrupt switches to
                  // shutdownNow, and the interrupt flag is set again after the loop.
                  isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                  if (!z) {
                    executorService.shutdownNow();
                    z = true;
                  }
                }
              }
              if (z) {
                Thread.currentThread().interrupt();
              }
            }
          }
        } else {
          Failures.fail();
        }
      }
    } catch (Throwable th3) {
      // Any throwable, checked ones included, is rethrown as is.
      throw sneakyThrow(th3);
    }
  }

  /**
   * A new HostCallback is made only when the host view or callback changed or nothing was
   * remembered yet.
   */
  public static final Callback rememberCallback(Callback callback, ComposerScope composer) {
    HostView hostView = (HostView) composer.consume(CompositionLocals.HOST_VIEW);
    boolean h = composer.changedInstance(hostView) | composer.changed(callback);
    Object remembered = composer.rememberedValue();
    if (h || remembered == ComposerDefaults.EMPTY) {
      remembered = new HostCallback(hostView, callback);
      composer.updateRememberedValue(remembered);
    }
    return (Callback) remembered;
  }

  /**
   * Reuses the passed params, then the one static cached instance, when direction, resolved style
   * and density match and the font loader is the same object. Otherwise it builds new params and
   * caches them. Font scale takes no part in the match.
   */
  public static TextLayoutParams obtainCachedParams(
      TextLayoutParams params, LayoutDirectionType direction, TextStyleSpec style, DensityProvider densityProvider, FontLoader fontLoader) {
    if (params != null
        && direction == params.direction
        && CoroutineLauncher.resolveStyle(style, direction).equals(params.style)
        && densityProvider.getDensity() == params.densityValues.density
        && fontLoader == params.fontLoader) {
      return params;
    }
    TextLayoutParams cachedParams = TextLayoutParams.cached;
    if (cachedParams != null
        && direction == cachedParams.direction
        && CoroutineLauncher.resolveStyle(style, direction).equals(cachedParams.style)
        && densityProvider.getDensity() == cachedParams.densityValues.density
        && fontLoader == cachedParams.fontLoader) {
      return cachedParams;
    }
    TextLayoutParams newParams =
        new TextLayoutParams(
            direction,
            CoroutineLauncher.resolveStyle(style, direction),
            new DensityValues(densityProvider.getDensity(), densityProvider.getFontScale()),
            fontLoader);
    TextLayoutParams.cached = newParams;
    return newParams;
  }


  /**
   * Fetches and stores the repository on first use, then refreshes it only when enabled. Any
   * Exception along the way is swallowed.
   */
  public static final void refreshSharedSession() {
    try {
      SessionRepository repo = WidgetSupport.sharedSessionRepo;
      if (repo == null) {
        repo = (SessionRepository) ((SessionComponentImpl) ComponentRegistry.getInstance().get(SessionComponent.class)).sessionRepositoryProvider.get();
        WidgetSupport.sharedSessionRepo = repo;
      }

      if (repo == null) {
        Intrinsics.throwUninitializedPropertyAccessException("sharedSessionRepository");
        throw null;
      }

      if (repo.enabled) {
        repo.refresh();
      }
    } catch (Exception e) {
    }
  }


  /**
   * The three record lookups always throw, matching isRecord, which returns false for every class.
   */
  public Method getAccessor(Class cls, Field field) {
    throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
  }

  public Constructor getCanonicalRecordConstructor(Class cls) {
    throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
  }

  public String[] getRecordComponentNames(Class cls) {
    throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
  }

  /**
   * Gives the unsigned value of j as a double: the top 53 bits times 2048, plus the low 11 bits.
   * For -1 this is about 1.8e19.
   */
  public static final double longToUnitDouble(long j) {
    return ((double) (j >>> 11)) * 2048.0d + ((double) (j & 2047));
  }

  public static final void unreachable() {
    throw new UnsupportedOperationException();
  }
  public boolean isRecord(Class cls) {
    return false;
  }
  public static final Content defaultPolicy =
      new Content(-51699941, false, new PolicyBuilder());
  public static final ByteCache byteCache = new ByteCache((byte) 8);
  public static final Object lockObject = new Object();

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased and so unchecked, and the throwable is thrown unchanged. The
    // RuntimeException return type lets callers write throw.
    throw (T) thrown;
  }
}
