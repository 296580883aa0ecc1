/*
 * Packs twelve numbered two-argument suspend lambdas plus a default into one class, chosen by tag.
 * invoke casts its arguments, asks create for a fresh instance bound to the completion
 * continuation, and runs invokeSuspend on that instance. create keeps the tag and arg. Depending
 * on the tag, it either stores invoke's first argument as the new receiver or carries over this
 * instance's receiver. invokeSuspend runs the body for the tag, and each body calls
 * ResultKt.throwOnFailure so a failed resumption result is rethrown. Any Throwable leaves
 * invokeSuspend unchanged through rethrow.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.ContextThemeWrapper;

import com.evnelio.sunny2.data.model.WeatherData;
import com.evnelio.sunny2.data.model.WeatherStation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import sun.misc.Unsafe;

public final class SwitchingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Selects which lambda body this instance runs.
    public final byte tag;
    /**
     * The captured value, fixed for the instance's lifetime and passed on by create to the
     * instance that runs.
     */
    public final Object arg;
    /**
     * Not final because create assigns it after construction for the tags that bind invoke's first
     * argument.
     */
    public Object receiver;

    /**
     * The arity of 2 matches the Function2 interface.
     */
    public SwitchingSuspendLambda(Object receiver, Object arg, Continuation continuation, byte by) {
        super(2, continuation);
        this.tag = by;
        this.receiver = receiver;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte tag = this.tag;
        Unit unit = Unit.INSTANCE;
        // For tags 2 to 7, 10 and 11 the body's return value is dropped and Unit is returned. Tags
        // 0, 1, 8, 9 and the default pass invokeSuspend's value through.
        switch (tag) {
            case 0:{
                Subscription subscription = (Subscription) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, subscription);
                return lambda.invokeSuspend(unit);
            }
            case 1: {
                ResultBase result = (ResultBase) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, result);
                return lambda.invokeSuspend(unit);
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                return lambda.invokeSuspend(unit);
            }
            case 9: {
                ConfigStore config = (ConfigStore) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, config);
                return lambda.invokeSuspend(unit);
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) p0;
                Continuation complete = (Continuation) p1;
                SwitchingSuspendLambda lambda = (SwitchingSuspendLambda) create(complete, scope);
                lambda.invokeSuspend(unit);
                return unit;
            }
            default:
                // The default builds a tag-12 instance directly from this instance's receiver and
                // arg without calling create, so invoke's first argument is ignored.
                return new SwitchingSuspendLambda((Application) this.receiver, (LicenseEntry) this.arg, (Continuation) p1, (byte) 12).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object p1) {
        byte tag = this.tag;
        Object arg = this.arg;
        // Tags 0, 1, 4, 5, 8 and 9 store invoke's first argument as the new receiver. Tags 2, 3,
        // 6, 7, 10, 11 and the default copy this instance's receiver and ignore that argument.
        switch (tag) {
            case 0:{
                Publisher publisher = (Publisher) arg;
                SwitchingSuspendLambda lambda = new SwitchingSuspendLambda(completion, publisher);
                lambda.receiver = p1;
                return lambda;
            }
            case 1: {
                Bounds bounds = (Bounds) arg;
                SwitchingSuspendLambda lambda = new SwitchingSuspendLambda(bounds, completion, (byte) 1);
                lambda.receiver = p1;
                return lambda;
            }
            case 2: {
                Object pres = this.receiver;
                return new SwitchingSuspendLambda((PurchaseResult) pres, (GooglePurchaser) arg, completion, (byte) 2);
            }
            case 3: {
                Object report = this.receiver;
                return new SwitchingSuspendLambda((ReportOwner) report, (ReportRecord) arg, completion, (byte) 3);
            }
            case 4: {
                BlockingAction action = (BlockingAction) arg;
                SwitchingSuspendLambda lambda = new SwitchingSuspendLambda(action, completion, (byte) 4);
                lambda.receiver = p1;
                return lambda;
            }
            case 5: {
                LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) arg;
                SwitchingSuspendLambda lambda = new SwitchingSuspendLambda(lifecycleScope, completion, (byte) 5);
                lambda.receiver = p1;
                return lambda;
            }
            case 6: {
                Object list = this.receiver;
                return new SwitchingSuspendLambda((ArrayList) list, (StateList) arg, completion, (byte) 6);
            }
            case 7: {
                Object holder = this.receiver;
                return new SwitchingSuspendLambda((StateHolder) holder, (LifecycleState) arg, completion, (byte) 7);
            }
            case 8: {
                Function2 block = (Function2) arg;
                SwitchingSuspendLambda lambda = new SwitchingSuspendLambda(block, completion, (byte) 8);
                lambda.receiver = p1;
                return lambda;
            }
            case 9: {
                Set keys = (Set) arg;
                SwitchingSuspendLambda lambda = new SwitchingSuspendLambda(keys, completion, (byte) 9);
                lambda.receiver = p1;
                return lambda;
            }
            case 10: {
                Object holder = this.receiver;
                return new SwitchingSuspendLambda((DataSourceHolder) holder, (WeatherData) arg, completion, (byte) 10);
            }
            case 11: {
                Object holder = this.receiver;
                return new SwitchingSuspendLambda((DataSourceHolder) holder, (List) arg, completion, (byte) 11);
            }
            default:
                return new SwitchingSuspendLambda((Application) this.receiver, (LicenseEntry) this.arg, completion, (byte) 12);
        }
    }

    @Override
    public final Object invokeSuspend(Object data) {
        try{
            byte tag = this.tag;
            boolean flag = true;
            int i = 0;
            Unit unit = Unit.INSTANCE;
            Object result = null;
            Object arg = this.arg;

            switch(tag){
                case 0: {
                    ResultKt.throwOnFailure(data);
                    Subscription subscription = (Subscription) this.receiver;
                    subscription.getClass();
                    Event event = ((SubscriptionBase) subscription).getEvent();
                    // Returns whatever the captured Publisher's publish returns for the
                    // subscription's event; getClass() turns a null receiver into a
                    // NullPointerException first.
                    return ((Publisher) arg).publish(event);
                }
                case 1: {
                    ResultBase current = (ResultBase) this.receiver;
                    ResultKt.throwOnFailure(data);
                    // The result stays true only when the current result is a Bounds whose value
                    // does not exceed the captured bound. For example, 5 against a bound of 7
                    // gives true, 9 gives false, and any non-Bounds result gives false.
                    if(!(current instanceof Bounds) || ((Bounds) current).value > ((Bounds) arg).value){
                        flag = false;
                    }

                    return flag;
                }
                case 2: {
                    ResultKt.throwOnFailure(data);
                    PurchaseResult pres = (PurchaseResult) this.receiver;
                    JSONObject json = pres.json;
                    // Reads the "token" field, falling back to "purchaseToken" when "token" is
                    // absent.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    GooglePurchaser gp = (GooglePurchaser) arg;
                    BillingConnection bc = (BillingConnection) gp.billingClient;
                    // With a token, asks the billing connection to consume the purchase, with
                    // PurchaseCallback receiving the outcome. Otherwise it logs a warning and
                    // returns null instead of Unit.
                    if(token != null){
                        BillingRequest request = new BillingRequest();
                        request.purchaseToken = token;
                        PurchaseCallback pc = new PurchaseCallback(gp);
                        bc.consume(request, pc);
                    }else{
                        CoroutineLogger.logWarning("Purchase token must be set");
                        unit = null;
                    }

                    return unit;
                }
                case 3: {
                    ResultKt.throwOnFailure(data);
                    ReportState report = (ReportState) ((ReportOwner) this.receiver).report;
                    ReportRecord record = (ReportRecord) arg;
                    report.getClass();
                    // Passes the report handle and a tag-9 ReportTask built from the report and
                    // the captured record to WidgetImageBinder.bind, then returns Unit.
                    WidgetImageBinder.bind(report.handle, false, true, new ReportTask(report, record, (byte) 9));
                    return unit;
                }
                case 4: {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultKt.throwOnFailure(data);
                    CoroutineContext context = scope.getCoroutineContext();
                    BlockingAction block = (BlockingAction) arg;
                    try{
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Runs the captured action on the current thread while a ContinuationBlock
                        // is attached, through LocaleUtils, to the scope's context.
                        ContinuationBlock blocker = new ContinuationBlock();
                        blocker.owner = LocaleUtils.attach(LocaleUtils.unwrap(context), true, blocker);
                        Unsafe unsafe;
                        long offset;
                        int state;
                        // Reads the blocker's state with a volatile read. States 2 and 3 leave the
                        // loop at once, and any other nonzero state goes to
                        // ContinuationBlock.failState. State 0 ends the loop once
                        // compareAndSwapInt confirms it is still 0.
                        do{
                            unsafe = UnsafeAccess.UNSAFE;
                            offset = ContinuationBlock.STATE_OFFSET;
                            state = unsafe.getIntVolatile(blocker, offset);
                            if(state != 0){
                                if(state != 2 && state != 3){
                                    ContinuationBlock.failState(state);
                                    throw null;
                                }
                                break;
                            }
                        } while(!unsafe.compareAndSwapInt(blocker, offset, state, 0));
                        // release sits in a finally block so it runs even when the action throws.
                        try{
                            block.invoke();
                        } finally{
                            blocker.release();
                        }

                        return unit;
                    } catch(InterruptedException e){
                        // An interrupt during the action surfaces as a CancellationException whose
                        // cause is the original InterruptedException.
                        CancellationException ing = new CancellationException("Blocking call was interrupted due to parent cancellation");
                        throw ing.initCause(e);
                    }
                }
                case 5: {
                    ResultKt.throwOnFailure(data);
                    CoroutineScope holders = (CoroutineScope) this.receiver;
                    LifecycleCoroutineScopeImpl holder = (LifecycleCoroutineScopeImpl) arg;
                    Lifecycle lifecycle = holder.lifecycle;
                    // The comparison uses enum order, so any state at or above INITIALIZED
                    // registers the scope as an observer. A lower state cancels the scope's
                    // coroutine context with no cause.
                    if(((LifecycleRegistry) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0){
                        lifecycle.addObserver(holder);
                    }else{
                        LocaleUtils.cancel(holders.getCoroutineContext(), null);
                    }

                    return unit;
                }
                case 6: {
                    ResultKt.throwOnFailure(data);
                    ArrayList inputs = (ArrayList) this.receiver;
                    StateList outputs = (StateList) arg;
                    int len = inputs.size();
                    // Walks the inputs by index, with i starting at 0. Each null entry adds null
                    // to outputs only if none is there yet, so outputs gains at most one null. The
                    // first non-null entry calls CrashReporter2.report, stops the loop and makes
                    // the result null. For example, [null, null, x] adds one null, then reports at
                    // x.
                    for(; i < len; i++){
                        if(inputs.get(i) != null){
                            CrashReporter2.report();
                            unit = null;
                            break;
                        }
                        if(!outputs.contains(null)){
                            outputs.add(null);
                        }
                    }
                    return unit;
                }
                case 7: {
                    ResultKt.throwOnFailure(data);
                    StateHolder holder = (StateHolder) this.receiver;
                    LifecycleState state2 = (LifecycleState) arg;
                    // The new state is stored on the holder before apply is called.
                    holder.state = state2;
                    holder.apply();
                    return unit;
                }
                case 8: {
                    ResultKt.throwOnFailure(data);
                    // Takes the job element from the scope's context; getClass() throws
                    // NullPointerException if it is absent.
                    ContextElement element = ((CoroutineScope) this.receiver).getCoroutineContext().get(JobKey.KEY);
                    element.getClass();
                    DispatcherElement context = (DispatcherElement) element;
                    DeferredJob job = CoroutineUtils.createJob();
                    StartAction start = new StartAction(job, (Function2) arg, (Continuation) null, (byte) 18);
                    // Starts the captured block undispatched in DefaultScope, tied to a new
                    // DeferredJob, so it runs at once on this thread until its first suspension.
                    BuildersKt.launch(DefaultScope.INSTANCE, context, CoroutineStart.UNDISPATCHED, start);

                    // While the job is still incomplete, this returns the result of withContext on
                    // the job; an InterruptedException retries the loop.
                    while(job.getState() instanceof Incomplete){
                        try{
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            result = CoroutineUtils.withContext(context, new SunnyCoroutine(job, (Continuation) null, (byte) 11));
                        } catch(InterruptedException ignored){
                            continue;
                        }
                        return result;
                    }
                    // A job that has already finished is unwrapped here: CompletedExceptionally
                    // rethrows its cause, and any other state is unboxed into the result.
                    Object state = job.getState();
                    if(!(state instanceof Incomplete)){
                        if(state instanceof CompletedExceptionally){
                            throw ((CompletedExceptionally) state).cause;
                        }
                        result = WidgetEventLogger.unbox(state);
                    }else{
                        CoroutineLogger.logError("This job has not completed yet");
                    }
                    return result;
                }
                case 9: {
                    ConfigStore config = (ConfigStore) this.receiver;
                    ResultKt.throwOnFailure(data);
                    Iterable keys = (Iterable) config.getConfig().keySet();
                    // Presizes the list from the key set's size, or 10 when the keys are not a
                    // Collection, then copies each entry's key string into it.
                    ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for(ConfigEntry entry : (Iterable<ConfigEntry>) keys){
                        names.add(entry.key);
                    }

                    // The shared empty set stands for all keys; otherwise true when any wanted key is missing.
                    Set wanted = (Set) arg;
                    if(wanted != EmptySetHolder.INSTANCE){
                        Iterable wantedKeys = (Iterable) wanted;
                        // Example with names [a, b]: wanted {a, c} stops at the missing c and
                        // returns true, and wanted {a, b} runs out of keys and returns false. Any
                        // empty collection other than the shared instance skips the scan and also
                        // returns false.
                        checkKeys: {
                            if(!(wantedKeys instanceof Collection) || !((Collection) wantedKeys).isEmpty()){
                                Iterator iterator = wantedKeys.iterator();
                                do{
                                    if(!iterator.hasNext()){
                                        break checkKeys;
                                    }
                                } while(names.contains((String) iterator.next()));
                                return flag;
                            }
                        }
                        flag = false;
                    }

                    return flag;
                }
                case 10: {
                    ResultKt.throwOnFailure(data);
                    DataSourceHolder holder2 = (DataSourceHolder) this.receiver;
                    Context ctx = (ContextThemeWrapper) holder2.context;
                    WeatherData weatherData2 = (WeatherData) arg;
                    WeatherRepository.store(ctx, weatherData2);
                    return unit;
                }
                case 11: {
                    ResultKt.throwOnFailure(data);
                    // Reuses the helper's cached station DAO or creates one over the writable
                    // database. It replaces the stored stations with the captured list, then
                    // clears the cache field so the next call builds a new DAO.
                    SunnyDatabaseHelper helper = (SunnyDatabaseHelper) ((DataSourceHolder) this.receiver).database;
                    WeatherStation[] weatherStations = (WeatherStation[]) ((List) arg).toArray(new WeatherStation[0]);
                    WeatherStationDao dao = helper.stationDao;
                    if(dao == null){
                        dao = new WeatherStationDao(helper.getWritableDatabase());
                        helper.stationDao = dao;
                    }

                    dao.replaceStations(weatherStations);

                    helper.stationDao = null;
                    return unit;
                }
                default: {
                    ResultKt.throwOnFailure(data);
                    Application app = (Application) this.receiver;
                    LicenseEntry entry = (LicenseEntry) arg;
                    // Returns the result of LicenseLoader.load for the entry's first and second
                    // values under the "third_party_licenses" name.
                    return LicenseLoader.load(app, "third_party_licenses", entry.first, entry.second);
                }
            }

        } catch(Throwable throwable1){
            // Every failure, including one rethrown by throwOnFailure, leaves through rethrow as
            // the original Throwable.
            throw rethrow(throwable1);
        }

    }

    /**
     * receiver starts as null here; create assigns it afterwards where a tag needs one.
     */
    public SwitchingSuspendLambda(Object o, Continuation continuation, byte by) {
        super(2, continuation);
        this.tag = by;
        this.arg = o;
    }

    /**
     * The constructor for tag 0 only; the Publisher becomes arg.
     */
    public SwitchingSuspendLambda(Continuation continuation, Publisher arg1) {
        super(2, continuation);
        this.tag = 0;
        this.arg = arg1;
    }

    /**
     * The unchecked cast to the type parameter T lets any Throwable, checked or not, be thrown
     * unchanged without a throws clause. The declared RuntimeException return type lets callers
     * write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
