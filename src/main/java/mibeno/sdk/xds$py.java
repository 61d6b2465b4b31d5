/*
 * Defines, as a Python module run through Jython, a registry that converts typed Node values, plus
 * two wrappers, Row and Column, over nodes of type 3000 and 3001. f$0 runs the module body: it
 * imports Node and tobiisdkpy, builds the _ConverterRegistry class and one shared instance named
 * Converter, then builds Row and Column, whose class bodies bind their methods. A Row walks its
 * node's children and wraps each child that is a Node of the column type as a Column, keyed by the
 * column's id. Each Column resolves its data once, at construction, through Converter, so
 * converters must be registered before columns are built. The constructor creates one code object
 * per function, and call_function routes each code object's index back to the matching Java
 * method.
 */
package mibeno.sdk;

import org.python.compiler.APIVersion;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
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

@APIVersion(32) @MTime(1325719658000L)
public class xds$py extends PyFunctionTable implements PyRunnable {
    /**
     * The single instance, set by the constructor, that every code object below uses as its
     * function table.
     */
    static xds$py self;
    /**
     * f$0 holds the module body; f$1 to f$16 hold the class bodies and methods, each tied by its
     * index to one case of call_function.
     */
    static PyCode f$0;
    static PyCode f$1;
    static PyCode f$2;
    static PyCode f$3;
    static PyCode f$4;
    static PyCode f$5;
    static PyCode f$6;
    static PyCode f$7;
    static PyCode f$8;
    static PyCode f$9;
    static PyCode f$10;
    static PyCode f$11;
    static PyCode f$12;
    static PyCode f$13;
    static PyCode f$14;
    static PyCode f$15;
    static PyCode f$16;

    /**
     * Message of the TypeError raised by to_tree when an object is neither a ParamStack nor of a
     * class with the hook below.
     */
    static final PyString TYPE_NO_TREE_CONVERTER_MSG = PyString.fromInterned("type does not support TreeConverter");

    /**
     * Attribute looked up on an object's class by to_tree; a class opts into tree conversion by
     * defining it.
     */
    static final PyString TREE_CONVERTER_ATTR = PyString.fromInterned("_tree_converter");

    /**
     * Type id a node must carry to be wrapped as a Column; Row also uses it to pick which children
     * to wrap.
     */
    static final PyInteger XDS_COL_TYPE_ID = Py.newInteger(3001);

    static final PyString NODE_ARG_MSG = PyString.fromInterned("The node argument must be a Node");

    /**
     * Type id that Row's constructor demands of its node.
     */
    static final PyInteger XDS_ROW_TYPE_ID = Py.newInteger(3000);

    /**
     * Formatted with the expected id, then the actual one, so a Row given a node of type 3001
     * raises ValueError "Expected type id: 3000 got 3001".
     */
    static final PyString TYPE_ID_MSG = PyString.fromInterned("Expected type id: %d got %d");

    static final PyString FILE_PATH = PyString.fromInterned("drivers/mibeno.v3/jython/mibeno/sdk/xds/__init__.py");

    /**
     * Index of a column node's value; the column id sits at INDEX_ZERO.
     */
    static final PyInteger INDEX_ONE = Py.newInteger(1);

    static final PyInteger INDEX_ZERO = Py.newInteger(0);

    /**
     * Runs the module body in order; Converter must exist before Column's class body runs, because
     * that body copies the global Converter into a class attribute.
     */
    public PyObject f$0(PyFrame frame, ThreadState ts) {
        // setline records the current position in the Python source so that tracebacks point to
        // it.
        frame.setline(2);
        frame.setlocal("tobiisdkpy", imp.importFrom("mibeno.sdk._native", new String[] {"tobiisdkpy"}, frame, -1)[0]);

        frame.setline(3);
        frame.setlocal("Node", imp.importFrom("mibeno.sdk.types", new String[] {"Node"}, frame, -1)[0]);

        frame.setline(5);
        frame.setlocal("XDS_ROW_TYPE_ID", XDS_ROW_TYPE_ID);

        frame.setline(6);
        frame.setlocal("XDS_COL_TYPE_ID", XDS_COL_TYPE_ID);

        frame.setline(8);
        frame.setlocal("_ConverterRegistry", Py.makeClass("_ConverterRegistry", new PyObject[] {frame.getname("object")}, f$1));

        frame.setline(37);
        // Creates the one registry shared by the module; Column.Converter refers to this same
        // object, so a registration made through either name applies to all columns.
        frame.setlocal("Converter", frame.getname("_ConverterRegistry").__call__(ts));

        frame.setline(40);
        frame.setlocal("Row", Py.makeClass("Row", new PyObject[] {frame.getname("object")}, f$6));

        frame.setline(72);
        frame.setlocal("Column", Py.makeClass("Column", new PyObject[] {frame.getname("object")}, f$11));

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Class body of _ConverterRegistry: binds its four methods into the class namespace and
     * returns that namespace for Py.makeClass.
     */
    public PyObject _ConverterRegistry$1(PyFrame frame, ThreadState ts) {
        frame.setlocal("__module__", frame.getname("__name__"));

        frame.setline(9);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, f$2, (PyObject) null));

        frame.setline(12);
        frame.setlocal("register", new PyFunction(frame.f_globals, Py.EmptyObjects, f$3, (PyObject) null));

        frame.setline(15);
        frame.setlocal("convert", new PyFunction(frame.f_globals, Py.EmptyObjects, f$4, (PyObject) null));

        frame.setline(24);
        frame.setlocal("to_tree", new PyFunction(frame.f_globals, Py.EmptyObjects, f$5, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Gives each registry its own empty map from type id to converter callable.
     */
    public PyObject __init__$2(PyFrame frame, ThreadState ts) {
        frame.setline(10);
        frame.getlocal(0).__setattr__("_converters", new PyDictionary());

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Stores converter under typeid; registering the same typeid again replaces the earlier
     * converter.
     */
    public PyObject register$3(PyFrame frame, ThreadState ts) {
        frame.setline(13);
        frame.getlocal(0).__getattr__("_converters").__setitem__(frame.getlocal(1), frame.getlocal(2));

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Looks up a converter by the node's type and calls it with the node, returning its result; a
     * non-Node raises TypeError, and a type with no converter yields None rather than an error.
     */
    public PyObject convert$4(PyFrame frame, ThreadState ts) {
        frame.setline(16);
        if (frame.getglobal("isinstance").__call__(ts, frame.getlocal(1), frame.getglobal("Node")).__not__().__nonzero__()) {
            frame.setline(17);
            throw Py.makeException(frame.getglobal("TypeError").__call__(ts, NODE_ARG_MSG));
        }

        frame.setline(19);
        if (frame.getlocal(1).__getattr__("type")._in(frame.getlocal(0).__getattr__("_converters")).__not__().__nonzero__()) {
            frame.setline(20);
            PyObject none = frame.getglobal("None");
            frame.f_lasti = -1;
            return none;
        }

        frame.setline(22);
        PyObject converted = frame.getlocal(0).__getattr__("_converters").__getitem__(frame.getlocal(1).__getattr__("type")).__call__(ts, frame.getlocal(1));
        frame.f_lasti = -1;
        return converted;
    }

    /**
     * Feeds obj into param_stack: a tobiisdkpy.ParamStack is appended as is, any other object is
     * passed with param_stack to its class's _tree_converter, and an object whose class lacks that
     * hook raises TypeError.
     */
    public PyObject to_tree$5(PyFrame frame, ThreadState ts) {
        frame.setline(25);
        if (frame.getglobal("isinstance").__call__(ts, frame.getlocal(2), frame.getglobal("tobiisdkpy").__getattr__("ParamStack")).__nonzero__()) {
            frame.setline(26);
            frame.getlocal(1).__getattr__("append").__call__(ts, frame.getlocal(2));
            frame.setline(27);
            frame.f_lasti = -1;
            return Py.None;
        } else {
            frame.setline(29);
            // Local 3 is cls, the object's class; the hook is looked up on the class, not on the
            // instance.
            frame.setlocal(3, frame.getlocal(2).__getattr__("__class__"));

            frame.setline(30);
            if (frame.getglobal("hasattr").__call__(ts, frame.getlocal(3), TREE_CONVERTER_ATTR).__nonzero__()) {
                frame.setline(31);
                frame.getlocal(3).__getattr__("_tree_converter").__call__(ts, frame.getlocal(2), frame.getlocal(1));
                frame.setline(32);
                frame.f_lasti = -1;
                return Py.None;
            } else {
                frame.setline(34);
                throw Py.makeException(frame.getglobal("TypeError").__call__(ts, TYPE_NO_TREE_CONVERTER_MSG));
            }
        }
    }

    /**
     * Class body of Row: binds the constructor, len and indexing support, and a read-only node
     * property.
     */
    public PyObject Row$6(PyFrame frame, ThreadState ts) {
        frame.setlocal("__module__", frame.getname("__name__"));

        frame.setline(41);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, f$7, (PyObject) null));

        frame.setline(60);
        frame.setlocal("__len__", new PyFunction(frame.f_globals, Py.EmptyObjects, f$8, (PyObject) null));

        frame.setline(63);
        frame.setlocal("__getitem__", new PyFunction(frame.f_globals, Py.EmptyObjects, f$9, (PyObject) null));

        frame.setline(66);
        frame.setlocal("node", frame.getname("property").__call__(ts, new PyFunction(frame.f_globals, Py.EmptyObjects, f$10, (PyObject) null)));
        return frame.getf_locals();
    }

    /**
     * Validates the node, then builds the column map from its children; for a node of type 3000
     * whose children are a 3001 node with id "x" and a plain string, the map ends as {"x":
     * Column}.
     */
    public PyObject __init__$7(PyFrame frame, ThreadState ts) {
        frame.setline(42);
        if (frame.getglobal("isinstance").__call__(ts, frame.getlocal(1), frame.getglobal("Node")).__not__().__nonzero__()) {
            frame.setline(43);
            throw Py.makeException(frame.getglobal("TypeError").__call__(ts, NODE_ARG_MSG));
        }

        frame.setline(45);
        // A Node of any type other than 3000 is rejected with ValueError, after the TypeError
        // check has passed.
        if (frame.getlocal(1).__getattr__("type")._ne(frame.getglobal("XDS_ROW_TYPE_ID")).__nonzero__()) {
            frame.setline(46);
            PyObject message = TYPE_ID_MSG._mod(new PyTuple(new PyObject[] {frame.getglobal("XDS_ROW_TYPE_ID"), frame.getlocal(1).__getattr__("type")}));
            throw Py.makeException(frame.getglobal("ValueError").__call__(ts, message));
        }

        frame.setline(48);
        frame.getlocal(0).__setattr__("_node", frame.getlocal(1));

        frame.setline(49);
        // Keyed by column id; a later child with the same id overwrites the earlier one, so
        // len(row) counts distinct ids.
        frame.getlocal(0).__setattr__("_columns", new PyDictionary());

        frame.setline(51);
        PyObject children = frame.getlocal(1).__getattr__("children").__iter__();
        do {
            frame.setline(51);
            // A null from __iternext__ means the children are exhausted, and the constructor ends.
            PyObject child = children.__iternext__();
            if (child == null) {
                frame.f_lasti = -1;
                return Py.None;
            }
            frame.setlocal(2, child);

            frame.setline(52);
            // Children that are not Nodes are skipped silently, since Column's constructor would
            // raise TypeError on them.
            if (frame.getglobal("isinstance").__call__(ts, frame.getlocal(2), frame.getglobal("Node")).__not__().__nonzero__()) {
                continue;
            }

            frame.setline(54);
            // Nodes of another type are skipped too, so Column never raises ValueError from here.
            if (frame.getlocal(2).__getattr__("type")._ne(frame.getglobal("XDS_COL_TYPE_ID")).__nonzero__()) {
                continue;
            }

            frame.setline(57);
            frame.setlocal(3, frame.getglobal("Column").__call__(ts, frame.getlocal(2)));

            frame.setline(58);
            frame.getlocal(0).__getattr__("_columns").__setitem__(frame.getlocal(3).__getattr__("id"), frame.getlocal(3));
        } while (true);
    }

    /**
     * Number of distinct column ids, not the number of children.
     */
    public PyObject __len__$8(PyFrame frame, ThreadState ts) {
        frame.setline(61);
        PyObject length = frame.getglobal("len").__call__(ts, frame.getlocal(0).__getattr__("_columns"));
        frame.f_lasti = -1;
        return length;
    }

    /**
     * Looks up a column by its id; a missing id raises KeyError from the dict.
     */
    public PyObject __getitem__$9(PyFrame frame, ThreadState ts) {
        frame.setline(64);
        PyObject column = frame.getlocal(0).__getattr__("_columns").__getitem__(frame.getlocal(1));
        frame.f_lasti = -1;
        return column;
    }

    /**
     * Exposes the node the row was built from.
     */
    public PyObject node$10(PyFrame frame, ThreadState ts) {
        frame.setline(68);
        PyObject node = frame.getlocal(0).__getattr__("_node");
        frame.f_lasti = -1;
        return node;
    }

    /**
     * Class body of Column: copies the module's Converter into a class attribute, then binds
     * __init__ and four read-only properties.
     */
    public PyObject Column$11(PyFrame frame, ThreadState ts) {
        frame.setlocal("__module__", frame.getname("__name__"));

        frame.setline(73);
        frame.setlocal("Converter", frame.getname("Converter"));

        frame.setline(75);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, f$12, (PyObject) null));

        frame.setline(89);
        frame.setlocal("id", frame.getname("property").__call__(ts, new PyFunction(frame.f_globals, Py.EmptyObjects, f$13, (PyObject) null)));

        frame.setline(93);
        frame.setlocal("node", frame.getname("property").__call__(ts, new PyFunction(frame.f_globals, Py.EmptyObjects, f$14, (PyObject) null)));

        frame.setline(97);
        frame.setlocal("data", frame.getname("property").__call__(ts, new PyFunction(frame.f_globals, Py.EmptyObjects, f$15, (PyObject) null)));

        frame.setline(101);
        frame.setlocal("column_node", frame.getname("property").__call__(ts, new PyFunction(frame.f_globals, Py.EmptyObjects, f$16, (PyObject) null)));
        return frame.getf_locals();
    }

    /**
     * Validates the node like Row does, but demands type 3001, then stores the node and resolves
     * _data from its element at index 1.
     */
    public PyObject __init__$12(PyFrame frame, ThreadState ts) {
        frame.setline(76);
        if (frame.getglobal("isinstance").__call__(ts, frame.getlocal(1), frame.getglobal("Node")).__not__().__nonzero__()) {
            frame.setline(77);
            throw Py.makeException(frame.getglobal("TypeError").__call__(ts, NODE_ARG_MSG));
        }

        frame.setline(79);
        if (frame.getlocal(1).__getattr__("type")._ne(frame.getglobal("XDS_COL_TYPE_ID")).__nonzero__()) {
            frame.setline(80);
            PyObject message = TYPE_ID_MSG._mod(new PyTuple(new PyObject[] {frame.getglobal("XDS_COL_TYPE_ID"), frame.getlocal(1).__getattr__("type")}));
            throw Py.makeException(frame.getglobal("ValueError").__call__(ts, message));
        }

        frame.setline(82);
        frame.getlocal(0).__setattr__("_node", frame.getlocal(1));

        frame.setline(84);
        // A Node value goes through Column.Converter.convert, so the data is whatever the
        // converter registered for that node's type returns, or None when none is registered; any
        // other value is stored unchanged.
        if (frame.getglobal("isinstance").__call__(ts, frame.getlocal(1).__getitem__(INDEX_ONE), frame.getglobal("Node")).__nonzero__()) {
            frame.setline(85);
            frame.getlocal(0).__setattr__("_data", frame.getglobal("Column").__getattr__("Converter").__getattr__("convert").__call__(ts, frame.getlocal(1).__getitem__(INDEX_ONE)));
        } else {
            frame.setline(87);
            frame.getlocal(0).__setattr__("_data", frame.getlocal(1).__getitem__(INDEX_ONE));
        }

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * The column id is element 0 of the node, the key Row uses in its map.
     */
    public PyObject id$13(PyFrame frame, ThreadState ts) {
        frame.setline(91);
        PyObject id = frame.getlocal(0).__getattr__("_node").__getitem__(INDEX_ZERO);
        frame.f_lasti = -1;
        return id;
    }

    /**
     * Despite its name, returns element 1 of the node, the raw value before conversion;
     * column_node gives the whole node.
     */
    public PyObject node$14(PyFrame frame, ThreadState ts) {
        frame.setline(95);
        PyObject value = frame.getlocal(0).__getattr__("_node").__getitem__(INDEX_ONE);
        frame.f_lasti = -1;
        return value;
    }

    /**
     * The value resolved once at construction; registering a converter afterwards does not change
     * it.
     */
    public PyObject data$15(PyFrame frame, ThreadState ts) {
        frame.setline(99);
        PyObject data = frame.getlocal(0).__getattr__("_data");
        frame.f_lasti = -1;
        return data;
    }

    public PyObject column_node$16(PyFrame frame, ThreadState ts) {
        frame.setline(103);
        PyObject columnNode = frame.getlocal(0).__getattr__("_node");
        frame.f_lasti = -1;
        return columnNode;
    }

    /**
     * Builds one code object per function with its argument count, local names and source
     * position; the index argument names the call_function case that runs it.
     */
    public xds$py(String filename) {
        self = this;
        String[] names = new String[0];
        f$0 = Py.newCode(0, names, filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
        f$1 = Py.newCode(0, names, filename, "_ConverterRegistry", 8, false, false, self, 1, null, null, 0, 4096);
        // Local names list arguments first, then other locals, matching the getlocal indexes in
        // each method; to_tree's fourth name, cls, is local 3.
        names = new String[] {"self"};
        f$2 = Py.newCode(1, names, filename, "__init__", 9, false, false, self, 2, null, null, 0, 4097);
        names = new String[] {"self", "typeid", "converter"};
        f$3 = Py.newCode(3, names, filename, "register", 12, false, false, self, 3, null, null, 0, 4097);
        names = new String[] {"self", "node"};
        f$4 = Py.newCode(2, names, filename, "convert", 15, false, false, self, 4, null, null, 0, 4097);
        names = new String[] {"self", "param_stack", "obj", "cls"};
        f$5 = Py.newCode(3, names, filename, "to_tree", 24, false, false, self, 5, null, null, 0, 4097);
        names = new String[0];
        f$6 = Py.newCode(0, names, filename, "Row", 40, false, false, self, 6, null, null, 0, 4096);
        names = new String[] {"self", "node", "child", "column"};
        f$7 = Py.newCode(2, names, filename, "__init__", 41, false, false, self, 7, null, null, 0, 4097);
        names = new String[] {"self"};
        f$8 = Py.newCode(1, names, filename, "__len__", 60, false, false, self, 8, null, null, 0, 4097);
        names = new String[] {"self", "column_id"};
        f$9 = Py.newCode(2, names, filename, "__getitem__", 63, false, false, self, 9, null, null, 0, 4097);
        names = new String[] {"self"};
        f$10 = Py.newCode(1, names, filename, "node", 66, false, false, self, 10, null, null, 0, 4097);
        names = new String[0];
        f$11 = Py.newCode(0, names, filename, "Column", 72, false, false, self, 11, null, null, 0, 4096);
        names = new String[] {"self", "node"};
        f$12 = Py.newCode(2, names, filename, "__init__", 75, false, false, self, 12, null, null, 0, 4097);
        names = new String[] {"self"};
        f$13 = Py.newCode(1, names, filename, "id", 89, false, false, self, 13, null, null, 0, 4097);
        names = new String[] {"self"};
        f$14 = Py.newCode(1, names, filename, "node", 93, false, false, self, 14, null, null, 0, 4097);
        names = new String[] {"self"};
        f$15 = Py.newCode(1, names, filename, "data", 97, false, false, self, 15, null, null, 0, 4097);
        names = new String[] {"self"};
        f$16 = Py.newCode(1, names, filename, "column_node", 101, false, false, self, 16, null, null, 0, 4097);
    }

    public PyCode getMain() {
        return f$0;
    }

    /**
     * Routes a code object's index to its method; an unknown index yields null.
     */
    public PyObject call_function(int index, PyFrame frame, ThreadState ts) {
        switch (index) {
            case 0:
                return f$0(frame, ts);
            case 1:
                return _ConverterRegistry$1(frame, ts);
            case 2:
                return __init__$2(frame, ts);
            case 3:
                return register$3(frame, ts);
            case 4:
                return convert$4(frame, ts);
            case 5:
                return to_tree$5(frame, ts);
            case 6:
                return Row$6(frame, ts);
            case 7:
                return __init__$7(frame, ts);
            case 8:
                return __len__$8(frame, ts);
            case 9:
                return __getitem__$9(frame, ts);
            case 10:
                return node$10(frame, ts);
            case 11:
                return Column$11(frame, ts);
            case 12:
                return __init__$12(frame, ts);
            case 13:
                return id$13(frame, ts);
            case 14:
                return node$14(frame, ts);
            case 15:
                return data$15(frame, ts);
            case 16:
                return column_node$16(frame, ts);
            default:
                return null;
        }
    }

    /**
     * Runs the module body as a main program with args, rethrowing any failure unchecked.
     */
    public static void main(String[] args) {
        try {
            Py.runMain(CodeLoader.createSimpleBootstrap(new xds$py("mibeno/sdk/xds$py").getMain()), args);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets the runtime create this table by reflection through the constructor that takes a file
     * name.
     */
    public static CodeBootstrap getCodeBootstrap() {
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(xds$py.class);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
