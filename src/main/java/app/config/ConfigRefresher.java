package app.config;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import app.url.UrlHelper;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

/**
 * Coroutine body that fetches the remote configuration and publishes it to the status holder.
 * Nothing is fetched when the configured URL is empty or has no safe scheme.
 */
public final class ConfigRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final AppStatusChecker owner;


    public ConfigRefresher(AppStatusChecker checker, Continuation completion) {
        this.owner = checker;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance bound to the scope and runs it once with Unit.
        return ((ConfigRefresher)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ConfigRefresher refresher = new ConfigRefresher(this.owner, completion);
        // The scope is kept in the scope field because invokeSuspend reads it from there.
        refresher.scope = value;
        return refresher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppStatusChecker checker = this.owner;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope)this.scope;
        String url = StringsKt.trim("").toString();
        int length = url.length();
        Unit unit = Unit.INSTANCE;
        // Nothing is fetched for an empty URL or one whose scheme is not in UrlHelper.safeSchemes.
        if (length == 0 || !UrlHelper.hasSafeScheme(url)) {
            return unit;
        }
        Object fetched;
        // Any throwable from the fetch becomes a Failure value instead of escaping.
        try {
            fetched = checker.fetch(url);
        } catch (Throwable e) {
            fetched = ResultKt.createFailure(e);
        }
        if (!(fetched instanceof Result.Failure)) {
            // The status updates only on success. The cast assumes every non-Failure result is a
            // Config.
            MutableStateFlow<Config> status = checker._status;
            Config config = (Config)fetched;
            status.setValue(config);
        }
        return unit;
    }
}
