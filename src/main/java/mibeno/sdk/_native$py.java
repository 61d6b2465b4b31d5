/*
 * Runs a Python module under Jython that picks a native binding module from the platform and
 * interpreter version, stores it under one shared module-level name, then defines a BoundHandler
 * class. BoundHandler instances keep a callback plus extra arguments and forward each call to that
 * callback, printing rather than propagating Exception subclasses. The constructor must run first:
 * it fills the static constants and code objects, and each code object carries an index that
 * call_function maps to one of the four body methods.
 */
package mibeno.sdk;

import org.python.compiler.APIVersion;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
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

@APIVersion(32) @MTime(1325808509000L) 
public class _native$py extends PyFunctionTable implements PyRunnable {
    /**
     * Set by the constructor to the newest instance; every code object points back to it for
     * dispatch.
     */
    static _native$py instance;
    static PyString PLATFORM_PREFIX;
    static PyString BOUND_HANDLER_ERROR_PREFIX;
    static PyString SOURCE_PATH;
    static PyString UNSUPPORTED_VERSION_MESSAGE;
    /**
     * Integer constants used to slice sys.version_info and to build the tuples it is compared
     * against.
     */
    static PyInteger SIX;
    static PyInteger FIVE;
    static PyInteger FOUR;
    static PyInteger TWO;
    static PyInteger ZERO;
    /**
     * Code objects for the module, the class body and the two methods; each records the index that
     * call_function dispatches on.
     */
    static PyCode moduleCode;
    static PyCode boundHandlerCode;
    static PyCode initCode;
    static PyCode callCode;

    /**
     * Module body: imports sys and platform, binds a binding module to one shared name, then
     * creates BoundHandler.
     */
    public PyObject f$0(PyFrame frame, ThreadState ts) {
        frame.setline(2);
        frame.setlocal("sys", imp.importOne("sys", frame, -1));
        frame.setline(3);
        frame.setlocal("platform", imp.importOne("platform", frame, -1));
        frame.setline(6);
        // Pick the native binding that matches the running interpreter
        if (frame.getname("sys").__getattr__("platform").__getattr__("startswith").__call__(ts, PLATFORM_PREFIX).__nonzero__()) {
            frame.setline(7);
            frame.setlocal("_tobiisdkjython", imp.importOne("_tobiisdkjython", frame, -1));
            frame.setline(8);
            frame.setlocal("tobiisdkpy", frame.getname("_tobiisdkjython"));
        } else { 
            frame.setline(9);
            // Slicing version_info to [0:2] keeps only major and minor, so a 2.6.x interpreter
            // yields (2, 6) and matches this branch whatever its micro version.
            PyObject _eq = frame.getname("sys").__getattr__("version_info").__getslice__(ZERO, TWO, null)._eq(new PyTuple(new PyObject[] {
                TWO, SIX
            }));

            if (_eq.__nonzero__()) {
                frame.setline(10);
                frame.setlocal("_tobiisdkpy26", imp.importOne("_tobiisdkpy26", frame, -1));
                frame.setline(11);
                frame.setlocal("tobiisdkpy", frame.getname("_tobiisdkpy26"));
            } else { 
                frame.setline(12);
                PyObject _eq1 = frame.getname("sys").__getattr__("version_info").__getslice__(ZERO, TWO, null)._eq(new PyTuple(new PyObject[] {
                    TWO, FIVE
                }));

                if (_eq1.__nonzero__()) {
                    frame.setline(13);
                    frame.setlocal("_tobiisdkpy25", imp.importOne("_tobiisdkpy25", frame, -1));
                    frame.setline(14);
                    frame.setlocal("tobiisdkpy", frame.getname("_tobiisdkpy25"));
                } else { 
                    frame.setline(15);
                    PyObject _eq2 = frame.getname("sys").__getattr__("version_info").__getslice__(ZERO, TWO, null)._eq(new PyTuple(new PyObject[] {
                        TWO, FOUR
                    }));

                    if (_eq2.__nonzero__()) {
                        frame.setline(16);
                        frame.setlocal("_tobiisdkpy24", imp.importOne("_tobiisdkpy24", frame, -1));
                        frame.setline(17);
                        frame.setlocal("tobiisdkpy", frame.getname("_tobiisdkpy24"));
                    } else { 
                        frame.setline(19);
                        // Any other version, for example (2, 7), fails all three comparisons and
                        // lands here, so the class below is never defined.
                        throw Py.makeException(frame.getname("Exception").__call__(ts, UNSUPPORTED_VERSION_MESSAGE));
                    }
                }
            }
        }
        frame.setline(24);
        // Runs boundHandlerCode as the class body with object as the only base.
        PyObject boundHandlerClass = Py.makeClass("BoundHandler", new PyObject[] {frame.getname("object")}, boundHandlerCode);
        frame.setlocal("BoundHandler", boundHandlerClass);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Class body: builds __init__ and __call__ with no default arguments in the module's globals,
     * and returns the local namespace that becomes the class dictionary.
     */
    public PyObject BoundHandler$1(PyFrame frame, ThreadState ts) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(25);
        PyObject initFunction = new PyFunction(frame.f_globals, Py.EmptyObjects, initCode, (PyObject) null);
        frame.setlocal("__init__", initFunction);
        frame.setline(29);
        PyObject callFunction = new PyFunction(frame.f_globals, Py.EmptyObjects, callCode, (PyObject) null);
        frame.setlocal("__call__", callFunction);
        return frame.getf_locals();
    }

    /**
     * Local 0 is self, 1 the callback and 2 the tuple that collects any extra positional arguments
     * given at construction.
     */
    public PyObject __init__$2(PyFrame frame, ThreadState ts) {
        frame.setline(26);
        frame.getlocal(0).__setattr__("_callback", frame.getlocal(1));
        frame.setline(27);
        frame.getlocal(0).__setattr__("_args", frame.getlocal(2));
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * For a handler built as BoundHandler(cb, 'x') and called as handler(1, 0, p), the stored
     * tuple is appended after the three values, so cb(1, 0, p, 'x') runs.
     */
    public PyObject __call__$3(PyFrame frame, ThreadState ts) {
        try {
            frame.setline(31);
            // _callback(opcode, error, payload, *_args)
            frame.getlocal(0).__getattr__("_callback")._callextra(new PyObject[] {
                frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)
            }, new String[0], frame.getlocal(0).__getattr__("_args"), null);
        } catch (Throwable t) {
            // Throwables that do not match Exception are rethrown. A matching one is bound to
            // local slot 4 ("ex"), printed after the prefix and swallowed, so the caller gets None
            // either way.
            PyException exception = Py.setException(t, frame);
            if (!exception.match(frame.getglobal("Exception"))) {
                throw exception;
            }
            frame.setlocal(4, exception.value);
            frame.setline(33);
            Py.printComma(BOUND_HANDLER_ERROR_PREFIX);
            Py.println(frame.getlocal(4));
        }
        frame.f_lasti = -1;
        return Py.None;
    }

    @Override
    public PyObject call_function(int index, PyFrame frame, ThreadState ts) {
        // Each case number equals the function index passed to Py.newCode in the constructor; any
        // other index returns null.
        switch (index){
            case 0: 
                return f$0(frame, ts);
            case 1: 
                return BoundHandler$1(frame, ts);
            case 2: 
                return __init__$2(frame, ts);
            case 3: 
                return __call__$3(frame, ts);
            default: 
                return null;
        }
    }

    /**
     * Overwrites the shared static fields, so creating a second instance replaces the constants
     * and code objects for all users.
     */
    public _native$py(String filename) {
        instance = this;
        PLATFORM_PREFIX = PyString.fromInterned("java");
        BOUND_HANDLER_ERROR_PREFIX = PyString.fromInterned("Exception during BoundHandler.__call__(): ");
        SOURCE_PATH = PyString.fromInterned("drivers/mibeno.v3/jython/mibeno/sdk/_native/__init__.py");
        UNSUPPORTED_VERSION_MESSAGE = PyString.fromInterned("Unsupported python runtime version, mibeno.sdk requires python 2.6");
        SIX = Py.newInteger(6);
        FIVE = Py.newInteger(5);
        FOUR = Py.newInteger(4);
        TWO = Py.newInteger(2);
        ZERO = Py.newInteger(0);
        String[] names;
        moduleCode = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, instance, 0, null, null, 0, 4096);
        boundHandlerCode = Py.newCode(0, new String[0], filename, "BoundHandler", 24, false, false, instance, 1, null, null, 0, 4096);
        names = new String[]{"self", "callback", "args"};
        initCode = Py.newCode(3, names, filename, "__init__", 25, true, false, instance, 2, null, null, 0, 4097);
        names = new String[]{"self", "opcode", "error", "payload", "ex"};
        callCode = Py.newCode(4, names, filename, "__call__", 29, false, false, instance, 3, null, null, 0, 4097);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    public static void main(String[] args) throws java.lang.Exception {
        // Builds an instance under a fixed filename and runs the module body as a script with the
        // given arguments.
        Py.runMain(CodeLoader.createSimpleBootstrap(new _native$py("mibeno/sdk/_native$py").getMain()), args);
    }

    public static CodeBootstrap getCodeBootstrap() {
        // Supplies a bootstrap that builds this class through its String filename constructor.
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(_native$py.class);
    }

}
