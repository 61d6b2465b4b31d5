/*
 * Defines a Python module through the Jython runtime: two exception types and an eyetracker base
 * class whose nested functors turn native responses into results. The module body in f$0 imports
 * its dependencies and builds each class by running a class-body method. Each class body binds
 * PyFunction objects to code objects set up in the constructor, and Jython runs them by index
 * through call_function. ResponseHandlerFunctor passes a converted result from the thread that
 * calls it to a thread blocked in wait_for_result, using a shared Condition and a flag, and it can
 * register a channel subscription on the eyetracker first. create_async resolves a native mainloop
 * and factory info, then asks the native module for a message passer with a closure that builds
 * the eyetracker and hands it to the caller's callback.
 */
package mibeno.sdk;

import java.util.Arrays;

import org.python.compiler.APIVersion;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(32)
@MTime(1326924852000L)
public class basic$py extends PyFunctionTable implements PyRunnable {

    /**
     * Holds the last constructed instance; the constructor stores itself here before passing it to
     * every Py.newCode call, so each code object dispatches back to this table.
     */
    static basic$py self;
    static PyString basicEyetrackerDoc$1;
    static PyString createAsyncDoc;
    static PyString nullChannelMessage;
    static PyString sourceFile;
    static PyString responseCallbackErrorMessage;
    static PyString messagePasserNullMessage;
    static PyString protocolErrorFormat;
    static PyString channelHandlerErrorMessage;
    static PyString sep$9;
    static PyString infoTypeMessage;
    static PyString mainloopTypeMessage;
    static PyString invalidCallbackMessage;
    static PyString missingSubscriberMessage;
    static PyString initDoc$15;
    /**
     * Error code 0 for success; the functors and wait_for_result compare the error argument
     * against it with !=, and trampoline passes it as the error when it builds an eyetracker.
     */
    static PyInteger noError;
    /**
     * One code object per function or class body; each is created in the constructor with the
     * index that call_function switches on to run the matching method.
     */
    static PyCode f$0;
    static PyCode ProtocolError$1;
    static PyCode __init__$2;
    static PyCode __str__$3;
    static PyCode EyetrackerException$4;
    static PyCode __init__$5;
    static PyCode BasicEyetracker$6;
    static PyCode ResponseHandlerFunctor$7;
    static PyCode __init__$8;
    static PyCode subscribe_to$9;
    static PyCode __call__$10;
    static PyCode wait_for_result$11;
    static PyCode ChannelHandlerFunctor$12;
    static PyCode __init__$13;
    static PyCode __call__$14;
    static PyCode __init__$15;
    static PyCode create_async$16;
    static PyCode trampoline$17;
    static PyCode f$18;
    static PyCode _do_subscribe$19;
    static PyCode _do_unsubscribe$20;

    /**
     * Module body: binds threading, the two mainloop types, EyetrackerInfo and the native module
     * as module names, then builds the three classes from a base tuple looked up by name and the
     * code object that runs each class body.
     */
    public PyObject f$0(PyFrame frame, ThreadState state) {
        frame.setline(2);
        frame.setlocal("threading", imp.importOne("threading", frame, -1));
        frame.setline(4);
        String[] mainloopNames = new String[]{"Mainloop", "MainloopThread"};
        // Mainloop and MainloopThread must be bound as module names because create_async tests its
        // mainloop argument against both with isinstance.
        PyObject[] mainloopImports = imp.importFrom("mibeno.sdk.mainloop", mainloopNames, frame, -1);
        frame.setlocal("Mainloop", mainloopImports[0]);
        frame.setlocal("MainloopThread", mainloopImports[1]);
        frame.setline(5);
        String[] browsingNames = new String[]{"EyetrackerInfo"};
        frame.setlocal("EyetrackerInfo", imp.importFrom("mibeno.sdk.browsing", browsingNames, frame, -1)[0]);
        frame.setline(7);
        String[] nativeNames = new String[]{"tobiisdkpy"};
        // The native module supplies get_message_passer, which create_async calls to obtain a
        // message passer asynchronously.
        frame.setlocal("tobiisdkpy", imp.importFrom("mibeno.sdk._native", nativeNames, frame, -1)[0]);
        frame.setline(9);
        PyObject[] protocolErrorBases = new PyObject[]{frame.getname("Exception")};
        frame.setlocal("ProtocolError", Py.makeClass("ProtocolError", protocolErrorBases, ProtocolError$1));
        Arrays.fill(protocolErrorBases, null);
        frame.setline(21);
        PyObject[] eyetrackerExceptionBases = new PyObject[]{frame.getname("Exception")};
        frame.setlocal("EyetrackerException",
                Py.makeClass("EyetrackerException", eyetrackerExceptionBases, EyetrackerException$4));
        Arrays.fill(eyetrackerExceptionBases, null);
        frame.setline(25);
        PyObject[] basicEyetrackerBases = new PyObject[]{frame.getname("object")};
        // BasicEyetracker's body builds the two functor classes inside it, so they are reached as
        // class attributes, not as module names.
        frame.setlocal("BasicEyetracker", Py.makeClass("BasicEyetracker", basicEyetrackerBases, BasicEyetracker$6));
        Arrays.fill(basicEyetrackerBases, null);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Class body of ProtocolError: binds __init__ and __str__ into the class namespace and returns
     * that namespace, which makeClass builds the class from.
     */
    public PyObject ProtocolError$1(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(10);
        // message defaults to None
        PyObject[] initDefaults = new PyObject[]{frame.getname("None")};
        // A one-element defaults array applies to the last parameter, so opcode and error stay
        // required.
        frame.setlocal("__init__", new PyFunction(frame.f_globals, initDefaults, __init__$2, (PyObject) null));
        frame.setline(15);
        frame.setlocal("__str__", new PyFunction(frame.f_globals, Py.EmptyObjects, __str__$3, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Copies frame locals 1 to 3 (opcode, error, message) onto the instance; local 0 is self.
     */
    public PyObject __init__$2(PyFrame frame, ThreadState state) {
        frame.setline(11);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("opcode", value);
        frame.setline(12);
        value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("error", value);
        frame.setline(13);
        value = frame.getlocal(3);
        frame.getlocal(0).__setattr__("message", value);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Formats opcode with %d and error with %08x, so both must be integers; for opcode 5 and error
     * 17 the text ends in 'opcode 5: 0x00000011'.
     */
    public PyObject __str__$3(PyFrame frame, ThreadState state) {
        frame.setline(16);
        PyObject format = protocolErrorFormat;
        PyObject[] formatArgs = new PyObject[2];
        formatArgs[0] = frame.getlocal(0).__getattr__("opcode");
        formatArgs[1] = frame.getlocal(0).__getattr__("error");
        PyTuple formatTuple = new PyTuple(formatArgs);
        Arrays.fill(formatArgs, null);
        frame.setlocal(1, format._mod(formatTuple));
        frame.setline(17);
        // This test and the next form 'message is not None and len(message)': once message is
        // known to be set, the flag becomes its length, so an empty message (length 0) adds
        // nothing.
        PyObject hasMessage = frame.getlocal(0).__getattr__("message")._isnot(frame.getglobal("None"));
        if (hasMessage.__nonzero__()) {
            hasMessage = frame.getglobal("len").__call__(state, frame.getlocal(0).__getattr__("message"));
        }

        if (hasMessage.__nonzero__()) {
            frame.setline(18);
            PyObject msg = frame.getlocal(1);
            // Appends ': ' plus the message; with message 'timeout' the example above becomes
            // '...opcode 5: 0x00000011: timeout'.
            msg = msg._iadd(sep$9._add(frame.getlocal(0).__getattr__("message")));
            frame.setlocal(1, msg);
        }

        frame.setline(19);
        PyObject result = frame.getlocal(1);
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Class body of EyetrackerException, whose only member is an __init__ taking an error code.
     */
    public PyObject EyetrackerException$4(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(22);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, __init__$5, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Keeps the error code on the instance, so a caller catching the exception raised by
     * wait_for_result can read it back.
     */
    public PyObject __init__$5(PyFrame frame, ThreadState state) {
        frame.setline(23);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("error", value);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Class body of BasicEyetracker: sets the docstring, builds the two functor classes as class
     * attributes, and binds __init__, create_async and the two subscription helpers.
     */
    public PyObject BasicEyetracker$6(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setlocal("__doc__", basicEyetrackerDoc$1);
        frame.setline(27);
        frame.setline(28);
        PyObject[] responseHandlerBases = new PyObject[]{frame.getname("object")};
        frame.setlocal("ResponseHandlerFunctor",
                Py.makeClass("ResponseHandlerFunctor", responseHandlerBases, ResponseHandlerFunctor$7));
        Arrays.fill(responseHandlerBases, null);
        frame.setline(97);
        PyObject[] channelHandlerBases = new PyObject[]{frame.getname("object")};
        frame.setlocal("ChannelHandlerFunctor",
                Py.makeClass("ChannelHandlerFunctor", channelHandlerBases, ChannelHandlerFunctor$12));
        Arrays.fill(channelHandlerBases, null);
        frame.setline(117);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, __init__$15, initDoc$15));
        frame.setline(129);
        PyFunction createAsync = new PyFunction(frame.f_globals, Py.EmptyObjects, create_async$16, createAsyncDoc);
        // The classmethod wrapper makes the first parameter the class that create_async is called
        // on, so trampoline later builds an instance of that exact class through
        // cls(message_passer).
        frame.setlocal("create_async", frame.getname("classmethod").__call__(state, createAsync));
        frame.setline(163);
        frame.setlocal("_do_subscribe",
                new PyFunction(frame.f_globals, Py.EmptyObjects, _do_subscribe$19, (PyObject) null));
        frame.setline(172);
        frame.setlocal("_do_unsubscribe",
                new PyFunction(frame.f_globals, Py.EmptyObjects, _do_unsubscribe$20, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Class body of ResponseHandlerFunctor; an instance is called with one response and then read
     * through wait_for_result.
     */
    public PyObject ResponseHandlerFunctor$7(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(29);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, __init__$8, (PyObject) null));
        frame.setline(41);
        frame.setlocal("subscribe_to",
                new PyFunction(frame.f_globals, Py.EmptyObjects, subscribe_to$9, (PyObject) null));
        frame.setline(55);
        frame.setlocal("__call__", new PyFunction(frame.f_globals, Py.EmptyObjects, __call__$10, (PyObject) null));
        frame.setline(85);
        frame.setlocal("wait_for_result",
                new PyFunction(frame.f_globals, Py.EmptyObjects, wait_for_result$11, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Sets every attribute the other methods read, which makes subscribe_to optional: while
     * _subscribe_to stays None, __call__ skips the subscription step. The Condition and the
     * _has_signaled flag let a waiter that arrives after the response return at once.
     */
    public PyObject __init__$8(PyFrame frame, ThreadState state) {
        frame.setline(30);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("_data_converter", value);
        frame.setline(31);
        value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("_response_callback", value);
        frame.setline(32);
        value = frame.getglobal("None");
        frame.getlocal(0).__setattr__("_subscribe_to", value);
        frame.setline(33);
        value = frame.getglobal("None");
        frame.getlocal(0).__setattr__("_subscribe_callback", value);
        frame.setline(34);
        value = frame.getglobal("None");
        frame.getlocal(0).__setattr__("_subscriber", value);
        frame.setline(35);
        value = frame.getglobal("None");
        frame.getlocal(0).__setattr__("_error", value);
        frame.setline(36);
        value = frame.getglobal("None");
        frame.getlocal(0).__setattr__("_result", value);
        frame.setline(37);
        // A new threading.Condition per instance, shared by __call__ as notifier and
        // wait_for_result as waiter.
        value = frame.getglobal("threading").__getattr__("Condition").__call__(state);
        frame.getlocal(0).__setattr__("_condition", value);
        frame.setline(38);
        value = frame.getglobal("False");
        frame.getlocal(0).__setattr__("_has_signaled", value);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Records a subscription to perform when the response arrives. Arguments are checked in the
     * order subscriber, channel, callback, so the first bad one decides the ValueError message,
     * and nothing is stored unless all three pass.
     */
    public PyObject subscribe_to$9(PyFrame frame, ThreadState state) {
        frame.setline(42);
        PyObject check = frame.getlocal(1)._is(frame.getglobal("None"));
        if (check.__nonzero__()) {
            frame.setline(43);
            check = frame.getglobal("ValueError").__call__(state, missingSubscriberMessage);
            throw Py.makeException(check);
        } else {
            frame.setline(45);
            check = frame.getlocal(2)._is(frame.getglobal("None"));
            if (check.__nonzero__()) {
                frame.setline(46);
                check = frame.getglobal("ValueError").__call__(state, nullChannelMessage);
                throw Py.makeException(check);
            } else {
                frame.setline(48);
                // Computes 'callback is None or not callable(callback)': when callback is None the
                // callable test is skipped and the flag stays true.
                check = frame.getlocal(3)._is(frame.getglobal("None"));
                if (!check.__nonzero__()) {
                    check = frame.getglobal("callable").__call__(state, frame.getlocal(3));
                    check = check.__not__();
                }

                if (check.__nonzero__()) {
                    frame.setline(49);
                    check = frame.getglobal("ValueError").__call__(state, invalidCallbackMessage);
                    throw Py.makeException(check);
                } else {
                    frame.setline(51);
                    PyObject value = frame.getlocal(1);
                    frame.getlocal(0).__setattr__("_subscriber", value);
                    frame.setline(52);
                    value = frame.getlocal(2);
                    frame.getlocal(0).__setattr__("_subscribe_to", value);
                    frame.setline(53);
                    value = frame.getlocal(3);
                    frame.getlocal(0).__setattr__("_subscribe_callback", value);
                    frame.f_lasti = -1;
                    return Py.None;
                }
            }
        }
    }

    /**
     * Takes a response as (opcode, error, payload) and runs four steps in order: store the result,
     * register any pending subscription, call the response callback, then signal waiters. Because
     * signalling comes last, a thread woken in wait_for_result sees the subscription already
     * registered and the result already set.
     */
    public PyObject __call__$10(PyFrame frame, ThreadState state) {
        frame.setline(57);
        PyObject value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("_error", value);
        frame.setline(58);
        // Any nonzero error leaves the result None without touching the payload; with error 0, the
        // result is data_converter(payload), or None when no converter was given.
        value = frame.getlocal(2)._ne(noError);
        if (value.__nonzero__()) {
            frame.setline(59);
            value = frame.getglobal("None");
            frame.getlocal(0).__setattr__("_result", value);
        } else {
            frame.setline(60);
            value = frame.getlocal(0).__getattr__("_data_converter")._is(frame.getglobal("None"));
            if (value.__nonzero__()) {
                frame.setline(61);
                value = frame.getglobal("None");
                frame.getlocal(0).__setattr__("_result", value);
            } else {
                frame.setline(63);
                value = frame.getlocal(0).__getattr__("_data_converter").__call__(state, frame.getlocal(3));
                frame.getlocal(0).__setattr__("_result", value);
            }
        }

        frame.setline(66);
        // This test reads only _subscribe_to, so the subscription is registered whatever the error
        // code is.
        value = frame.getlocal(0).__getattr__("_subscribe_to")._isnot(frame.getglobal("None"));
        if (value.__nonzero__()) {
            frame.setline(67);
            frame.getlocal(0).__getattr__("_subscriber").__getattr__("_do_subscribe").__call__(state,
                    frame.getlocal(0).__getattr__("_subscribe_to"),
                    frame.getlocal(0).__getattr__("_subscribe_callback"));
        }

        // Exceptions from the response callback that match Python's Exception are printed and
        // swallowed, which lets execution reach the signal step below; anything else is re-raised.
        try {
            frame.setline(72);
            value = frame.getlocal(0).__getattr__("_response_callback")._isnot(frame.getglobal("None"));
            if (value.__nonzero__()) {
                frame.setline(73);
                frame.getlocal(0).__getattr__("_response_callback").__call__(state,
                        frame.getlocal(0).__getattr__("_error"), frame.getlocal(0).__getattr__("_result"));
            }
        } catch (Throwable t) {
            PyException exception = Py.setException(t, frame);
            if (!exception.match(frame.getglobal("Exception"))) {
                throw exception;
            }

            frame.setlocal(4, exception.value);
            frame.setline(75);
            Py.printComma(responseCallbackErrorMessage);
            Py.println(frame.getlocal(4));
        }

        frame.setline(79);
        // notifyAll and the flag update both happen while the condition's lock is held, so a
        // waiter cannot test _has_signaled between them; it wakes only after release, when the
        // flag is already True.
        frame.getlocal(0).__getattr__("_condition").__getattr__("acquire").__call__(state);
        frame.setline(81);
        frame.getlocal(0).__getattr__("_condition").__getattr__("notifyAll").__call__(state);
        frame.setline(82);
        value = frame.getglobal("True");
        frame.getlocal(0).__setattr__("_has_signaled", value);
        frame.setline(83);
        frame.getlocal(0).__getattr__("_condition").__getattr__("release").__call__(state);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Waits until __call__ has signalled, then returns the stored result or raises. _has_signaled
     * is read under the lock, so a call made after __call__ has finished returns without waiting.
     * There is no timeout, so the call blocks until __call__ runs.
     */
    public PyObject wait_for_result$11(PyFrame frame, ThreadState state) {
        frame.setline(86);
        frame.getlocal(0).__getattr__("_condition").__getattr__("acquire").__call__(state);
        frame.setline(87);
        if (frame.getlocal(0).__getattr__("_has_signaled").__not__().__nonzero__()) {
            frame.setline(88);
            frame.getlocal(0).__getattr__("_condition").__getattr__("wait").__call__(state);
        }

        frame.setline(89);
        frame.getlocal(0).__getattr__("_condition").__getattr__("release").__call__(state);
        frame.setline(91);
        // With error 0 this returns _result, which is None when no converter was given; with error
        // 7 it raises an EyetrackerException whose error attribute is 7.
        PyObject value = frame.getlocal(0).__getattr__("_error")._ne(noError);
        if (value.__nonzero__()) {
            frame.setline(92);
            value = frame.getglobal("EyetrackerException").__call__(state, frame.getlocal(0).__getattr__("_error"));
            throw Py.makeException(value);
        } else {
            frame.setline(94);
            value = frame.getlocal(0).__getattr__("_result");
            frame.f_lasti = -1;
            return value;
        }
    }

    /**
     * Class body of ChannelHandlerFunctor, a per-channel data handler; unlike
     * ResponseHandlerFunctor it keeps no per-call state and has no waiting.
     */
    public PyObject ChannelHandlerFunctor$12(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(98);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, __init__$13, (PyObject) null));
        frame.setline(102);
        frame.setlocal("__call__", new PyFunction(frame.f_globals, Py.EmptyObjects, __call__$14, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Keeps the converter, which may be None, and the callback that receives (error, data).
     */
    public PyObject __init__$13(PyFrame frame, ThreadState state) {
        frame.setline(99);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("_data_converter", value);
        frame.setline(100);
        value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("_callback", value);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Forwards one channel message as callback(error, data). data is None for a nonzero error or a
     * missing converter, and data_converter(payload) otherwise. For error 0 with a converter, the
     * callback gets (0, converted payload).
     */
    public PyObject __call__$14(PyFrame frame, ThreadState state) {
        PyException exception;
        try {
            frame.setline(104);
            PyObject value = frame.getlocal(2)._ne(noError);
            if (value.__nonzero__()) {
                frame.setline(105);
                frame.getlocal(0).__getattr__("_callback").__call__(state, frame.getlocal(2), frame.getglobal("None"));
            } else {
                frame.setline(107);
                value = frame.getlocal(0).__getattr__("_data_converter")._isnot(frame.getglobal("None"));
                if (value.__nonzero__()) {
                    frame.setline(108);
                    frame.getlocal(0).__getattr__("_callback").__call__(state, frame.getlocal(2),
                            frame.getlocal(0).__getattr__("_data_converter").__call__(state, frame.getlocal(3)));
                } else {
                    frame.setline(110);
                    frame.getlocal(0).__getattr__("_callback").__call__(state, frame.getlocal(2),
                            frame.getglobal("None"));
                }
            }
        } catch (Throwable t) {
            // Failures in the converter and in the callback both land here, since both run inside
            // the try. Exception subclasses get a traceback and a line naming the exception
            // printed to standard output; anything else is re-raised.
            exception = Py.setException(t, frame);
            if (exception.match(frame.getglobal("Exception"))) {
                frame.setlocal(4, exception.value);
                frame.setline(112);
                // sys and traceback are imported only on this error path and kept in locals 5 and
                // 6.
                frame.setlocal(5, imp.importOne("sys", frame, -1));
                frame.setlocal(6, imp.importOne("traceback", frame, -1));
                frame.setline(113);
                PyObject printExc = frame.getlocal(6).__getattr__("print_exc");
                PyObject[] printArgs = new PyObject[1];
                printArgs[0] = frame.getlocal(5).__getattr__("stdout");
                String[] printKeywords = new String[]{"file"};
                // Calls traceback.print_exc(file=sys.stdout), passing file by keyword, which
                // prints the exception currently being handled.
                printExc.__call__(state, printArgs, printKeywords);
                frame.setline(115);
                Py.printComma(channelHandlerErrorMessage);
                Py.println(frame.getlocal(4));
            } else {
                throw exception;
            }
        }

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Stores message_passer, then rejects None with ValueError; the lock and the connections
     * dictionary are created only after that check passes.
     */
    public PyObject __init__$15(PyFrame frame, ThreadState state) {
        frame.setline(121);
        frame.setline(122);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("_message_passer", value);
        frame.setline(123);
        value = frame.getlocal(0).__getattr__("_message_passer")._is(frame.getglobal("None"));
        if (value.__nonzero__()) {
            frame.setline(124);
            value = frame.getglobal("ValueError").__call__(state, messagePasserNullMessage);
            throw Py.makeException(value);
        } else {
            frame.setline(126);
            value = frame.getglobal("threading").__getattr__("Lock").__call__(state);
            // Both _do_subscribe and _do_unsubscribe take this lock before they touch
            // _connections.
            frame.getlocal(0).__setattr__("_connections_lock", value);
            frame.setline(127);
            value = new PyDictionary();
            // Maps each subscribed channel to the value add_data_handler returned for it.
            frame.getlocal(0).__setattr__("_connections", value);
            frame.f_lasti = -1;
            return Py.None;
        }
    }

    /**
     * Checks mainloop and eyetracker_info, starts an asynchronous request for a message passer,
     * and returns None. The eyetracker reaches the caller later as callback(error, eyetracker,
     * *args, **kwargs), with eyetracker None on failure.
     */
    public PyObject create_async$16(PyFrame frame, ThreadState state) {
        // cls, args, kwargs and callback are shared with the lambda passed to get_message_passer
        frame.to_cell(0, 0);
        // Moves cls, args, kwargs and callback from plain locals into cells 0, 1, 2 and 4; cell 3
        // is left for trampoline, which is assigned further down.
        frame.to_cell(4, 1);
        frame.to_cell(5, 2);
        frame.to_cell(3, 4);
        frame.setline(140);
        frame.setline(141);
        PyObject value = frame.getglobal("None");
        frame.setlocal(6, value);
        frame.setline(142);
        // A Mainloop is used as it is, and a MainloopThread contributes its mainloop attribute.
        // Any other value raises TypeError before eyetracker_info is even checked.
        if (frame.getglobal("isinstance").__call__(state, frame.getlocal(1), frame.getglobal("Mainloop")).__nonzero__()) {
            frame.setline(143);
            value = frame.getlocal(1);
            frame.setlocal(6, value);
        } else {
            frame.setline(144);
            if (frame.getglobal("isinstance").__call__(state, frame.getlocal(1), frame.getglobal("MainloopThread")).__nonzero__()) {
                frame.setline(145);
                value = frame.getlocal(1).__getattr__("mainloop");
                frame.setlocal(6, value);
            } else {
                frame.setline(147);
                value = frame.getglobal("TypeError").__call__(state, mainloopTypeMessage);
                throw Py.makeException(value);
            }
        }

        frame.setline(149);
        value = frame.getglobal("None");
        frame.setlocal(7, value);
        frame.setline(150);
        // Only an EyetrackerInfo is accepted, and its factory_info is what the native call
        // receives; any other value raises TypeError.
        if (frame.getglobal("isinstance").__call__(state, frame.getlocal(2), frame.getglobal("EyetrackerInfo")).__nonzero__()) {
            frame.setline(151);
            value = frame.getlocal(2).__getattr__("factory_info");
            frame.setlocal(7, value);
            frame.setline(155);
            // trampoline goes into cell 3 rather than a plain local so that the lambda built below
            // can reach it through its closure.
            frame.setderef(3, new PyFunction(frame.f_globals, Py.EmptyObjects, trampoline$17, (PyObject) null));
            frame.setline(160);
            PyObject getMessagePasser = frame.getglobal("tobiisdkpy").__getattr__("get_message_passer");
            PyObject factoryInfo = frame.getlocal(7);
            // The native call gets the mainloop attribute of the resolved Mainloop, not the
            // Mainloop object itself.
            PyObject nativeMainloop = frame.getlocal(6).__getattr__("mainloop");
            frame.setline(160);
            // Closure cells are ordered trampoline, cls, callback, args, kwargs to match the
            // lambda's free-variable names, and f$18 reads them by position 0 to 4.
            PyObject[] closure = new PyObject[]{frame.getclosure(3), frame.getclosure(0), frame.getclosure(4),
                    frame.getclosure(1), frame.getclosure(2)};
            PyFunction lambda = new PyFunction(frame.f_globals, Py.EmptyObjects, f$18, closure);
            // Passes factory_info, the native mainloop and the two-argument lambda; the return
            // value of get_message_passer is not kept.
            getMessagePasser.__call__(state, factoryInfo, nativeMainloop, lambda);
            frame.f_lasti = -1;
            return Py.None;
        } else {
            frame.setline(153);
            value = frame.getglobal("TypeError").__call__(state, infoTypeMessage);
            throw Py.makeException(value);
        }
    }

    /**
     * Called as trampoline(error, message_passer, cls, callback, *args, **kwargs). A truthy error
     * calls callback(error, None, ...). Error 0 calls callback(0, cls(message_passer), ...), which
     * runs the class's __init__ first. _callextra appends the extra positional and keyword
     * arguments.
     */
    public PyObject trampoline$17(PyFrame frame, ThreadState state) {
        frame.setline(156);
        if (frame.getlocal(0).__nonzero__()) {
            frame.setline(157);
            PyObject callback = frame.getlocal(3);
            PyObject[] callArgs = new PyObject[]{frame.getlocal(0), frame.getglobal("None")};
            String[] keywords = new String[0];
            // Tests truthiness rather than comparing with noError; for an integer code both give
            // the same result, since 0 is false.
            callback._callextra(callArgs, keywords, frame.getlocal(4), frame.getlocal(5));
        } else {
            frame.setline(159);
            PyObject callback = frame.getlocal(3);
            // cls(message_passer) is evaluated before callback runs, so a failure in construction
            // propagates and callback is not called, for example the ValueError from
            // BasicEyetracker.__init__ for a None message passer.
            PyObject[] callArgs = new PyObject[]{noError, frame.getlocal(2).__call__(state, frame.getlocal(1))};
            String[] keywords = new String[0];
            callback._callextra(callArgs, keywords, frame.getlocal(4), frame.getlocal(5));
        }

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Body of the lambda (e, m) handed to the native call: reads trampoline, cls, callback, args
     * and kwargs from closure slots 0 to 4, calls trampoline(e, m, cls, callback, *args, **kwargs)
     * and returns its result.
     */
    public PyObject f$18(PyFrame frame, ThreadState state) {
        frame.setline(160);
        PyObject trampoline = frame.getderef(0);
        PyObject[] callArgs = new PyObject[]{frame.getlocal(0), frame.getlocal(1), frame.getderef(1), frame.getderef(2)};
        String[] keywords = new String[0];
        PyObject result = trampoline._callextra(callArgs, keywords, frame.getderef(3), frame.getderef(4));
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Registers callback for channel with the message passer and records the returned value in
     * _connections, all under the lock. The except path releases the lock and re-raises, and the
     * normal path releases it after the try. A channel subscribed again replaces its earlier
     * dictionary entry.
     */
    public PyObject _do_subscribe$19(PyFrame frame, ThreadState state) {
        frame.setline(164);
        frame.getlocal(0).__getattr__("_connections_lock").__getattr__("acquire").__call__(state);

        try {
            frame.setline(166);
            // add_data_handler runs while the lock is held, so two calls of _do_subscribe or
            // _do_unsubscribe on one instance cannot overlap between the handler call and the
            // dictionary write.
            PyObject connection = frame.getlocal(0).__getattr__("_message_passer").__getattr__("add_data_handler")
                    .__call__(state, frame.getlocal(1), frame.getlocal(2));
            frame.getlocal(0).__getattr__("_connections").__setitem__(frame.getlocal(1), connection);
        } catch (Throwable t) {
            Py.setException(t, frame);
            frame.setline(168);
            frame.getlocal(0).__getattr__("_connections_lock").__getattr__("release").__call__(state);
            frame.setline(169);
            // makeException with no argument re-raises the exception recorded by setException just
            // above.
            throw Py.makeException();
        }

        frame.setline(170);
        frame.getlocal(0).__getattr__("_connections_lock").__getattr__("release").__call__(state);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Deletes the channel's entry from _connections under the lock. A channel that has no entry
     * raises KeyError, which is re-raised after the lock is released.
     */
    public PyObject _do_unsubscribe$20(PyFrame frame, ThreadState state) {
        frame.setline(173);
        frame.getlocal(0).__getattr__("_connections_lock").__getattr__("acquire").__call__(state);

        try {
            frame.setline(175);
            frame.getlocal(0).__getattr__("_connections").__delitem__(frame.getlocal(1));
        } catch (Throwable t) {
            Py.setException(t, frame);
            frame.setline(177);
            frame.getlocal(0).__getattr__("_connections_lock").__getattr__("release").__call__(state);
            frame.setline(178);
            throw Py.makeException();
        }

        frame.setline(179);
        frame.getlocal(0).__getattr__("_connections_lock").__getattr__("release").__call__(state);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Fills every static string, the success code and every code object that call_function and the
     * class bodies rely on. Each Py.newCode call records the argument count, the local names, the
     * function name, its first source line and the index that call_function dispatches on.
     */
    public basic$py(String filename) {
        self = this;
        basicEyetrackerDoc$1 = PyString.fromInterned("Internal base class for Eyetracker objects.\n    ");
        createAsyncDoc = PyString.fromInterned("Creates a new Eyetracker instance from the supplied EyetrackerInfo.\n        Attaches the eyetracker to the supplied mainloop which can be either\n        a Mainloop or MainloopThread object.\n        \n        The Eyetracker is delivered asynchronously to the supplied\n        callback.\n        \n        callback is invoked as such:\n            callback(eyetracker, *args, **kwargs)\n        ");
        nullChannelMessage = PyString.fromInterned("Cannot subscribe to a channel which is None");
        sourceFile = PyString.fromInterned("drivers/mibeno.v3/jython/mibeno/sdk/basic.py");
        responseCallbackErrorMessage = PyString.fromInterned("Exception during response_callback:");
        messagePasserNullMessage = PyString.fromInterned("message_passer cannot be None");
        protocolErrorFormat = PyString.fromInterned("Protocol error occured during opcode %d: 0x%08x");
        channelHandlerErrorMessage = PyString.fromInterned("Exception during ChannelHandlerFunctor.__call__(): ");
        sep$9 = PyString.fromInterned(": ");
        infoTypeMessage = PyString.fromInterned("info must be an instance of EyetrackerInfo");
        mainloopTypeMessage = PyString.fromInterned("mainloop must be of type Mainloop or MainloopThread");
        invalidCallbackMessage = PyString.fromInterned("Callback may not be None and must be callable");
        missingSubscriberMessage = PyString.fromInterned("Missing argument subscriber");
        initDoc$15 = PyString.fromInterned("Creates a new Eyetracker instance from the supplied EyetrackerInfo.\n        Attaches the eyetracker to the supplied mainloop which can be either\n        a Mainloop or MainloopThread object.        \n        ");
        noError = Py.newInteger(0);
        f$0 = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
        ProtocolError$1 = Py.newCode(0, new String[0], filename, "ProtocolError", 9, false, false, self, 1, null, null, 0, 4096);
        // Local names are listed in slot order, so 'self' is local 0 and the parameters follow it;
        // the first newCode argument counts the parameters.
        String[] varNames = new String[]{"self", "opcode", "error", "message"};
        __init__$2 = Py.newCode(4, varNames, filename, "__init__", 10, false, false, self, 2, null, null, 0, 4097);
        varNames = new String[]{"self", "msg"};
        __str__$3 = Py.newCode(1, varNames, filename, "__str__", 15, false, false, self, 3, null, null, 0, 4097);
        EyetrackerException$4 = Py.newCode(0, new String[0], filename, "EyetrackerException", 21, false, false, self, 4, null, null, 0, 4096);
        varNames = new String[]{"self", "error"};
        __init__$5 = Py.newCode(2, varNames, filename, "__init__", 22, false, false, self, 5, null, null, 0, 4097);
        BasicEyetracker$6 = Py.newCode(0, new String[0], filename, "BasicEyetracker", 25, false, false, self, 6, null, null, 0, 4096);
        ResponseHandlerFunctor$7 = Py.newCode(0, new String[0], filename, "ResponseHandlerFunctor", 28, false, false, self, 7, null, null, 0, 4096);
        varNames = new String[]{"self", "data_converter", "response_callback"};
        __init__$8 = Py.newCode(3, varNames, filename, "__init__", 29, false, false, self, 8, null, null, 0, 4097);
        varNames = new String[]{"self", "subscriber", "channel", "callback"};
        subscribe_to$9 = Py.newCode(4, varNames, filename, "subscribe_to", 41, false, false, self, 9, null, null, 0, 4097);
        // __call__ lists 'ex' as a fifth local after its four parameters; the caught exception is
        // stored in that slot 4.
        varNames = new String[]{"self", "opcode", "error", "payload", "ex"};
        __call__$10 = Py.newCode(4, varNames, filename, "__call__", 55, false, false, self, 10, null, null, 0, 4097);
        varNames = new String[]{"self"};
        wait_for_result$11 = Py.newCode(1, varNames, filename, "wait_for_result", 85, false, false, self, 11, null, null, 0, 4097);
        ChannelHandlerFunctor$12 = Py.newCode(0, new String[0], filename, "ChannelHandlerFunctor", 97, false, false, self, 12, null, null, 0, 4096);
        varNames = new String[]{"self", "data_converter", "callback"};
        __init__$13 = Py.newCode(3, varNames, filename, "__init__", 98, false, false, self, 13, null, null, 0, 4097);
        varNames = new String[]{"self", "opcode", "error", "payload", "ex", "sys", "traceback"};
        __call__$14 = Py.newCode(4, varNames, filename, "__call__", 102, false, false, self, 14, null, null, 0, 4097);
        varNames = new String[]{"self", "message_passer"};
        __init__$15 = Py.newCode(2, varNames, filename, "__init__", 117, false, false, self, 15, null, null, 0, 4097);
        // args and kwargs follow the four named parameters in slots 4 and 5, and the locals ml, fi
        // and trampoline come after them.
        varNames = new String[]{"cls", "mainloop", "eyetracker_info", "callback", "args", "kwargs", "ml", "fi", "trampoline"};
        String[] cellVars = new String[]{"cls", "args", "kwargs", "trampoline", "callback"};
        // The cell list gives create_async five cells in the order its to_cell and setderef calls
        // use: cls 0, args 1, kwargs 2, trampoline 3, callback 4; the two true flags mark *args
        // and **kwargs.
        create_async$16 = Py.newCode(6, varNames, filename, "create_async", 129, true, true, self, 16, cellVars, null, 1, 4097);
        varNames = new String[]{"error", "message_passer", "cls", "callback", "args", "kwargs"};
        trampoline$17 = Py.newCode(6, varNames, filename, "trampoline", 155, true, true, self, 17, null, null, 0, 4097);
        varNames = new String[]{"e", "m"};
        String[] freeVars = new String[]{"trampoline", "cls", "callback", "args", "kwargs"};
        // The lambda takes two parameters, e and m, and reads five free variables whose order must
        // match the closure array built in create_async.
        f$18 = Py.newCode(2, varNames, filename, "<lambda>", 160, false, false, self, 18, null, freeVars, 0, 4097);
        varNames = new String[]{"self", "channel", "callback"};
        _do_subscribe$19 = Py.newCode(3, varNames, filename, "_do_subscribe", 163, false, false, self, 19, null, null, 0, 4097);
        varNames = new String[]{"self", "channel"};
        _do_unsubscribe$20 = Py.newCode(2, varNames, filename, "_do_unsubscribe", 172, false, false, self, 20, null, null, 0, 4097);
    }

    /**
     * Returns the module-level code object that runs f$0.
     */
    public PyCode getMain() {
        return f$0;
    }

    /**
     * Runs the module as a script: builds a table with a fixed file name and passes its module
     * code to Py.runMain along with the command-line arguments.
     */
    public static void main(String[] args) throws Exception {
        Py.runMain(CodeLoader.createSimpleBootstrap(new basic$py("mibeno/sdk/basic$py").getMain()), args);
    }

    /**
     * Lets Jython load this module by reflection through the String constructor, which builds the
     * code objects.
     */
    public static CodeBootstrap getCodeBootstrap() {
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(basic$py.class);
    }

    /**
     * Maps a code object's index to its method; the indices match those passed to Py.newCode in
     * the constructor, and an unknown index returns null.
     */
    @Override
    public PyObject call_function(int index, PyFrame frame, ThreadState state) {
        switch (index) {
            case 0:
                return this.f$0(frame, state);
            case 1:
                return this.ProtocolError$1(frame, state);
            case 2:
                return this.__init__$2(frame, state);
            case 3:
                return this.__str__$3(frame, state);
            case 4:
                return this.EyetrackerException$4(frame, state);
            case 5:
                return this.__init__$5(frame, state);
            case 6:
                return this.BasicEyetracker$6(frame, state);
            case 7:
                return this.ResponseHandlerFunctor$7(frame, state);
            case 8:
                return this.__init__$8(frame, state);
            case 9:
                return this.subscribe_to$9(frame, state);
            case 10:
                return this.__call__$10(frame, state);
            case 11:
                return this.wait_for_result$11(frame, state);
            case 12:
                return this.ChannelHandlerFunctor$12(frame, state);
            case 13:
                return this.__init__$13(frame, state);
            case 14:
                return this.__call__$14(frame, state);
            case 15:
                return this.__init__$15(frame, state);
            case 16:
                return this.create_async$16(frame, state);
            case 17:
                return this.trampoline$17(frame, state);
            case 18:
                return this.f$18(frame, state);
            case 19:
                return this._do_subscribe$19(frame, state);
            case 20:
                return this._do_unsubscribe$20(frame, state);
            default:
                return null;
        }
    }
}
