/*
 * Parses little-endian binary calibration blobs into Python objects and walks a flat parameter
 * stack into nested nodes, as Python module code run on Jython. Loading the module (f$0) binds
 * struct.unpack_from or a slicing fallback, then builds OneCalibrationSample, OneCalibrationData,
 * Calibration, ToCalibration and ParamStackReader in the module namespace. ToCalibration hands the
 * first entry of a parameter stack to Calibration, which reads a record count and then fixed-size
 * records through OneCalibrationData._extract, which in turn reads two samples through
 * OneCalibrationSample._extract. Constants and code objects are static fields set by the
 * constructor, and call_function maps each code object's index to the method that runs its body.
 */
package mibeno.sdk;

import java.util.Arrays;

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
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.ThreadState;
import org.python.core.imp;

/**
 * Each body of the module is a numbered method here; the runtime reaches it through call_function
 * with the index stored in the matching PyCode.
 */
@APIVersion(32)
@MTime(1325719658000L)
public class converters$py extends PyFunctionTable implements PyRunnable {
    /**
     * The most recently constructed instance; every PyCode built in the constructor refers to it
     * so its body can be called.
     */
    static converters$py instance;
    /**
     * "<ff" is two little-endian floats, 8 bytes, read as the true point at the start of each
     * calibration record.
     */
    static PyString PAIR_FORMAT;
    static PyInteger SHIFT;
    /**
     * "<fflf" is float, float, 4-byte signed integer, float: 16 bytes per calibration sample with
     * the standard sizes "<" selects.
     */
    static PyString SAMPLE_FORMAT;
    /**
     * Value of param_stack.get_type that makes pop treat an entry as a node prolog rather than a
     * plain value.
     */
    static PyInteger NULL_TYPE;
    /**
     * Used with SHIFT in _length to take a node's child count out of a prolog word.
     */
    static PyInteger LENGTH_MASK;
    static PyInteger TYPE_MASK;
    static PyString SOURCE_FILE;
    /**
     * "<L" is one 4-byte little-endian unsigned integer, used for the two counts near the start of
     * a calibration blob.
     */
    static PyString UINT32_FORMAT;
    static PyString VALIDITY_TEMPLATE;
    static PyInteger TWO;
    static PyInteger ONE;
    static PyString DATA_TEMPLATE;
    static PyInteger ZERO;
    /**
     * Code objects for the module body, each class body and each function; the constructor builds
     * them and ties each one to a call_function index.
     */
    static PyCode moduleCode;
    static PyCode unpackFromFallbackCode;
    static PyCode oneCalibrationSampleCode;
    static PyCode oneCalibrationSampleInitCode;
    static PyCode oneCalibrationSampleStrCode;
    static PyCode oneCalibrationSampleExtractCode;
    static PyCode oneCalibrationSampleSizeCode;
    static PyCode oneCalibrationDataCode;
    static PyCode oneCalibrationDataInitCode;
    static PyCode oneCalibrationDataStrCode;
    static PyCode oneCalibrationDataExtractCode;
    static PyCode oneCalibrationDataSizeCode;
    static PyCode calibrationCode;
    static PyCode calibrationInitCode;
    static PyCode calibrationPlotDataCode;
    static PyCode toCalibrationCode;
    static PyCode paramStackReaderCode;
    static PyCode paramStackReaderInitCode;
    static PyCode paramStackReaderPopCode;
    static PyCode paramStackReaderSkipCode;
    static PyCode paramStackReaderPopNodeCode;
    static PyCode paramStackReaderLengthCode;
    static PyCode paramStackReaderTypeCode;

    /**
     * Module body, run once on import; for module code the frame's locals are the module globals,
     * which the function bodies later read with getglobal.
     */
    public PyObject f$0(PyFrame frame, ThreadState state) {
        frame.setline(2);
        frame.setlocal("struct", imp.importOne("struct", frame, -1));
        frame.setline(3);
        PyObject[] importFrom = imp.importFrom("mibeno.sdk.types", new String[]{"Point2D", "Node"}, frame, -1);
        PyObject tmp = importFrom[0];
        frame.setlocal("Point2D", tmp);
        tmp = importFrom[1];
        frame.setlocal("Node", tmp);
        frame.setline(5);
        // unpack_from is bound to None first so the name exists even if the lookup below fails
        // before the except branch rebinds it.
        tmp = frame.getname("None");
        frame.setlocal("unpack_from", tmp);
        try {
            frame.setline(7);
            tmp = frame.getname("struct").__getattr__("unpack_from");
            frame.setlocal("unpack_from", tmp);
        }
        catch (Throwable t) {
            // Only AttributeError selects the fallback; any other exception is re-raised and
            // aborts the import.
            PyException pye = Py.setException(t, frame);
            if (!pye.match(frame.getname("AttributeError"))) {
                throw pye;
            }
            // struct.unpack_from is missing: fall back to a slicing implementation
            frame.setline(9);
            frame.setlocal("f", new PyFunction(frame.f_globals, Py.EmptyObjects, unpackFromFallbackCode, (PyObject) null));
            frame.setline(12);
            frame.setlocal("unpack_from", frame.getname("f"));
        }
        frame.setline(14);
        // Each class is made by running its body method to fill a namespace, then Py.makeClass
        // builds it with object as the only base.
        frame.setlocal("OneCalibrationSample", Py.makeClass("OneCalibrationSample", new PyObject[] {frame.getname("object")}, oneCalibrationSampleCode));
        frame.setline(33);
        frame.setlocal("OneCalibrationData", Py.makeClass("OneCalibrationData", new PyObject[] {frame.getname("object")}, oneCalibrationDataCode));
        frame.setline(54);
        frame.setlocal("Calibration", Py.makeClass("Calibration", new PyObject[] {frame.getname("object")}, calibrationCode));
        frame.setline(76);
        frame.setlocal("ToCalibration", new PyFunction(frame.f_globals, Py.EmptyObjects, toCalibrationCode, (PyObject) null));
        frame.setline(80);
        frame.setlocal("ParamStackReader", Py.makeClass("ParamStackReader", new PyObject[] {frame.getname("object")}, paramStackReaderCode));
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Fallback f(format, blob, offset): computes the struct size of the format and unpacks just
     * that slice, so "<ff" at offset 8 unpacks blob[8:16]; a blob shorter than offset plus size
     * gives a short slice and struct.unpack raises struct.error.
     */
    public PyObject f$1(PyFrame frame, ThreadState state) {
        frame.setline(10);
        frame.setlocal(3, frame.getglobal("struct").__getattr__("calcsize").__call__(state, frame.getlocal(0)));
        frame.setline(11);
        PyObject result = frame.getglobal("struct").__getattr__("unpack").__call__(state, frame.getlocal(0), frame.getlocal(1).__getslice__(frame.getlocal(2), frame.getlocal(2)._add(frame.getlocal(3)), null));
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Class body: __init__ and __str__ become instance methods, while _extract and _size are
     * wrapped in staticmethod so callers invoke them on the class, as in
     * OneCalibrationSample._extract(blob, offset), with no instance.
     */
    public PyObject OneCalibrationSample$2(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(15);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationSampleInitCode, (PyObject) null));
        frame.setline(20);
        frame.setlocal("__str__", new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationSampleStrCode, (PyObject) null));
        frame.setline(23);
        frame.setlocal("_extract", frame.getname("staticmethod").__call__(state, new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationSampleExtractCode, (PyObject) null)));
        frame.setline(28);
        frame.setlocal("_size", frame.getname("staticmethod").__call__(state, new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationSampleSizeCode, (PyObject) null)));
        return frame.getf_locals();
    }

    /**
     * Stores the three arguments unchanged as map_point, validity and quality, with no type or
     * range checks.
     */
    public PyObject __init__$3(PyFrame frame, ThreadState state) {
        frame.setline(16);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("map_point", value);
        frame.setline(17);
        value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("validity", value);
        frame.setline(18);
        value = frame.getlocal(3);
        frame.getlocal(0).__setattr__("quality", value);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Renders "<map_point> validity: <n>" by %-formatting; quality is left out of the text, and %d
     * needs validity to be a number, which _extract supplies from the "l" field.
     */
    public PyObject __str__$4(PyFrame frame, ThreadState state) {
        frame.setline(21);
        PyString stringObj = VALIDITY_TEMPLATE;
        PyObject[] tupleEntries = new PyObject[]{ frame.getlocal(0).__getattr__("map_point"), frame.getlocal(0).__getattr__("validity") };
        PyTuple tupleObj = new PyTuple(tupleEntries);
        Arrays.fill(tupleEntries, null);
        PyObject formatted = stringObj._mod(tupleObj);
        frame.f_lasti = -1;
        return formatted;
    }

    /**
     * Reads one 16-byte sample at offset: "<fflf" yields x and y floats, a signed integer kept as
     * validity and a float kept as quality; x and y are joined into a Point2D.
     */
    public PyObject _extract$5(PyFrame frame, ThreadState state) {
        frame.setline(25);
        PyObject packedValues = frame.getglobal("unpack_from").__call__(state, SAMPLE_FORMAT, frame.getlocal(0), frame.getlocal(1));
        PyObject[] unpackArray = Py.unpackSequence(packedValues, 4);
        PyObject tmp = unpackArray[0];
        frame.setlocal(2, tmp);
        tmp = unpackArray[1];
        frame.setlocal(3, tmp);
        tmp = unpackArray[2];
        frame.setlocal(4, tmp);
        tmp = unpackArray[3];
        frame.setlocal(5, tmp);
        frame.setline(26);
        PyObject result = frame.getglobal("OneCalibrationSample").__call__(state, frame.getglobal("Point2D").__call__(state, frame.getlocal(2), frame.getlocal(3)), frame.getlocal(4), frame.getlocal(5));
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Sample record size: struct.calcsize("<fflf") is 16, since "<" uses standard sizes with no
     * padding.
     */
    public PyObject _size$6(PyFrame frame, ThreadState state) {
        frame.setline(30);
        PyObject calculatedSize = frame.getglobal("struct").__getattr__("calcsize").__call__(state, SAMPLE_FORMAT);
        frame.f_lasti = -1;
        return calculatedSize;
    }

    public PyObject OneCalibrationData$7(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(34);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationDataInitCode, (PyObject) null));
        frame.setline(39);
        frame.setlocal("__str__", new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationDataStrCode, (PyObject) null));
        frame.setline(42);
        frame.setlocal("_extract", frame.getname("staticmethod").__call__(state, new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationDataExtractCode, (PyObject) null)));
        frame.setline(49);
        frame.setlocal("_size", frame.getname("staticmethod").__call__(state, new PyFunction(frame.f_globals, Py.EmptyObjects, oneCalibrationDataSizeCode, (PyObject) null)));
        return frame.getf_locals();
    }

    /**
     * The parameters are named left_sample and right_sample, but they are stored as the attributes
     * left and right, which __str__ reads.
     */
    public PyObject __init__$8(PyFrame frame, ThreadState state) {
        frame.setline(35);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("true_point", value);
        frame.setline(36);
        value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("left", value);
        frame.setline(37);
        value = frame.getlocal(3);
        frame.getlocal(0).__setattr__("right", value);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Formats as "<true_point> --> [left: <sample>, right: <sample>]", each %s calling the
     * object's own __str__.
     */
    public PyObject __str__$9(PyFrame frame, ThreadState state) {
        frame.setline(40);
        PyString stringObj = DATA_TEMPLATE;
        PyObject truePoint = frame.getlocal(0).__getattr__("true_point");
        PyObject left = frame.getlocal(0).__getattr__("left");
        PyObject right = frame.getlocal(0).__getattr__("right");
        PyObject[] tupleEntries = new PyObject []{truePoint, left, right};
        PyTuple tupleObj = new PyTuple(tupleEntries);
        Arrays.fill(tupleEntries, null);
        PyObject formatted = stringObj._mod(tupleObj);
        frame.f_lasti = -1;
        return formatted;
    }

    /**
     * Reads one 40-byte record: the true point's two floats at offset, the left sample right after
     * the 8-byte pair, and the right sample one sample size later. For offset 100 the point is
     * bytes 100–107, the left sample starts at 108, the right at 124, and the next record at 140.
     */
    public PyObject _extract$10(PyFrame frame, ThreadState state) {
        frame.setline(44);
        PyObject unpackedData = frame.getglobal("unpack_from").__call__(state, PAIR_FORMAT, frame.getlocal(0), frame.getlocal(1));
        PyObject[] unpackArray = Py.unpackSequence(unpackedData, 2);
        PyObject tmp = unpackArray[0];
        frame.setlocal(2, tmp);
        tmp = unpackArray[1];
        frame.setlocal(3, tmp);

        frame.setline(45);
        PyObject extract = frame.getglobal("OneCalibrationSample").__getattr__("_extract");
        // Left sample starts past the pair: offset + calcsize("<ff"), i.e. offset + 8.
        frame.setlocal(4, extract.__call__(state, frame.getlocal(0), frame.getlocal(1)._add(frame.getglobal("struct").__getattr__("calcsize").__call__(state, PAIR_FORMAT))));
        frame.setline(46);
        extract = frame.getglobal("OneCalibrationSample").__getattr__("_extract");
        // Right sample starts past the pair and the left sample: offset + 8 + 16.
        frame.setlocal(5, extract.__call__(state, frame.getlocal(0), frame.getlocal(1)._add(frame.getglobal("struct").__getattr__("calcsize").__call__(state, PAIR_FORMAT))._add(frame.getglobal("OneCalibrationSample").__getattr__("_size").__call__(state))));
        frame.setline(47);
        PyObject dataClass = frame.getglobal("OneCalibrationData");
        PyObject result = dataClass.__call__(state, frame.getglobal("Point2D").__call__(state, frame.getlocal(2), frame.getlocal(3)), frame.getlocal(4), frame.getlocal(5));
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Record size is 8 + 2 × 16 = 40, which must match the offsets _extract reads, since
     * Calibration.__init__ advances by this value between records.
     */
    public PyObject _size$11(PyFrame frame, ThreadState state) {
        frame.setline(51);
        PyObject size = frame.getglobal("struct").__getattr__("calcsize").__call__(state, PAIR_FORMAT)._add(TWO._mul(frame.getglobal("OneCalibrationSample").__getattr__("_size").__call__(state)));
        frame.f_lasti = -1;
        return size;
    }

    /**
     * Class body: plot_data is wrapped in property, so it is read as an attribute
     * (calibration.plot_data) rather than called.
     */
    public PyObject Calibration$12(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(55);
        PyObject[] defaults = Py.EmptyObjects;
        PyFunction function = new PyFunction(frame.f_globals, defaults, calibrationInitCode, (PyObject) null);
        frame.setlocal("__init__", function);
        frame.setline(71);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, calibrationPlotDataCode, (PyObject) null);
        PyObject property = frame.getname("property").__call__(state, function);
        frame.setlocal("plot_data", property);
        return frame.getf_locals();
    }

    /**
     * Reads this layout from blob: a "<L" byte count, that many bytes skipped, a "<L" record
     * count, then that many 40-byte OneCalibrationData records back to back. unpack_from returns a
     * tuple, so each count is taken with [0].
     */
    public PyObject __init__$13(PyFrame frame, ThreadState state) {
        frame.setline(56);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("rawData", value);

        frame.setline(58);
        value = new PyList(new PyObject[0]);
        frame.getlocal(0).__setattr__("data", value);

        frame.setline(60);
        // raw_data_size holds a one-item tuple; only its first item is used below.
        value = frame.getglobal("unpack_from").__call__(state, UINT32_FORMAT, frame.getlocal(0).__getattr__("rawData"), ZERO);
        frame.setlocal(2, value);

        // skip the raw data block, whose size is stored in front of it
        frame.setline(61);
        // With a stored size of 12 the offset becomes 4 + 12 = 16.
        value = frame.getglobal("struct").__getattr__("calcsize").__call__(state, UINT32_FORMAT)._add(frame.getlocal(2).__getitem__(ZERO));
        frame.setlocal(3, value);

        frame.setline(62);
        // The record count is read just past the skipped block, from bytes 16–19 in the example.
        value = frame.getglobal("unpack_from").__call__(state, UINT32_FORMAT, frame.getlocal(0).__getattr__("rawData"), frame.getlocal(3));
        frame.setlocal(4, value);

        frame.setline(63);
        // Moves past the count field so offset points at the first record, 20 in the example.
        value = frame.getlocal(3)._add(frame.getglobal("struct").__getattr__("calcsize").__call__(state, UINT32_FORMAT));
        frame.setlocal(3, value);

        frame.setline(65);
        // Loops num_data[0] times; a count of zero leaves data empty, and a count larger than the
        // blob holds makes unpack_from raise struct.error partway through.
        PyObject iterator = frame.getglobal("xrange").__call__(state, frame.getlocal(4).__getitem__(ZERO)).__iter__();

        while(true) {
            frame.setline(65);
            PyObject item = iterator.__iternext__();
            // __iternext__ returns Java null once the range is exhausted, which ends the
            // constructor with None.
            if (item == null) {
                frame.f_lasti = -1;
                return Py.None;
            }

            frame.setlocal(5, item);
            frame.setline(66);
            // Each record is read from blob at the current offset and appended in blob order; with
            // a count of 2 they come from offsets 20 and 60.
            frame.getlocal(0).__getattr__("data").__getattr__("append").__call__(state, frame.getglobal("OneCalibrationData").__getattr__("_extract").__call__(state, frame.getlocal(1), frame.getlocal(3)));
            frame.setline(67);
            // Advances by OneCalibrationData._size(), 40, so record k starts at the first record's
            // offset plus 40k.
            frame.setlocal(3, frame.getlocal(3)._iadd(frame.getglobal("OneCalibrationData").__getattr__("_size").__call__(state)));
            frame.setline(68);
            frame.setlocal(5, frame.getlocal(5));
        }
    }

    /**
     * Returns the data list itself, the one __init__ filled, not a new list, so changes made
     * through it show in the calibration.
     */
    public PyObject plot_data$14(PyFrame frame, ThreadState state) {
        frame.setline(73);
        PyObject data = frame.getlocal(0).__getattr__("data");
        frame.f_lasti = -1;
        return data;
    }

    /**
     * Builds a Calibration from param_stack[0] only; other entries are not read, and an empty
     * stack makes the indexing raise.
     */
    public PyObject ToCalibration$15(PyFrame frame, ThreadState state) {
        frame.setline(77);
        PyObject calibration = frame.getglobal("Calibration").__call__(state, frame.getlocal(0).__getitem__(ZERO));
        frame.f_lasti = -1;
        return calibration;
    }

    /**
     * Class body: __init__ gets one default, ZERO, which applies to its last parameter, so
     * ParamStackReader(stack) starts reading at position 0.
     */
    public PyObject ParamStackReader$16(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(81);
        PyObject[] defaults = new PyObject[]{ZERO};
        PyFunction function = new PyFunction(frame.f_globals, defaults, paramStackReaderInitCode, (PyObject) null);
        frame.setlocal("__init__", function);
        frame.setline(85);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, paramStackReaderPopCode, (PyObject) null);
        frame.setlocal("pop", function);
        frame.setline(97);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, paramStackReaderSkipCode, (PyObject) null);
        frame.setlocal("skip", function);
        frame.setline(100);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, paramStackReaderPopNodeCode, (PyObject) null);
        frame.setlocal("_pop_node", function);
        frame.setline(106);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, paramStackReaderLengthCode, (PyObject) null);
        frame.setlocal("_length", function);
        frame.setline(109);
        defaults = Py.EmptyObjects;
        function = new PyFunction(frame.f_globals, defaults, paramStackReaderTypeCode, (PyObject) null);
        frame.setlocal("_type", function);
        return frame.getf_locals();
    }

    /**
     * Holds the stack and a cursor; index is the only state pop changes, and every read goes
     * through it.
     */
    public PyObject __init__$17(PyFrame frame, ThreadState state) {
        frame.setline(82);
        PyObject value = frame.getlocal(1);
        frame.getlocal(0).__setattr__("param_stack", value);

        frame.setline(83);
        value = frame.getlocal(2);
        frame.getlocal(0).__setattr__("index", value);

        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Reads the entry at index and advances the cursor by one. When param_stack.get_type(index)
     * differs from NULL_TYPE (10), the entry is returned as a plain value; otherwise it is a
     * prolog word whose length and type are decoded, and _pop_node gathers that many following
     * entries into a new Node(type=...).
     */
    public PyObject pop$18(PyFrame frame, ThreadState state) {
        frame.setline(86);
        PyObject notNode = frame.getlocal(0).__getattr__("param_stack").__getattr__("get_type").__call__(state, frame.getlocal(0).__getattr__("index"))._ne(NULL_TYPE);
        if (notNode.__nonzero__()) {
            frame.setline(87);
            frame.setlocal(1, frame.getlocal(0).__getattr__("param_stack").__getitem__(frame.getlocal(0).__getattr__("index")));
            frame.setline(88);
            PyObject self = frame.getlocal(0);
            // _iadd on a Python integer yields a new object, so the sum has to be stored back on
            // self.
            self.__setattr__("index", self.__getattr__("index")._iadd(ONE));

            frame.setline(89);
            PyObject value = frame.getlocal(1);
            frame.f_lasti = -1;
            return value;
        } else {
            frame.setline(91);
            frame.setlocal(2, frame.getlocal(0).__getattr__("param_stack").__getitem__(frame.getlocal(0).__getattr__("index")));
            frame.setline(92);
            frame.setlocal(3, frame.getlocal(0).__getattr__("_length").__call__(state, frame.getlocal(2)));
            frame.setline(93);
            frame.setlocal(4, frame.getlocal(0).__getattr__("_type").__call__(state, frame.getlocal(2)));
            frame.setline(94);
            PyObject self = frame.getlocal(0);
            // The cursor must move past the prolog before _pop_node runs, or its first pop would
            // read the prolog again.
            self.__setattr__("index", self.__getattr__("index")._iadd(ONE));

            frame.setline(95);
            PyObject popNode = frame.getlocal(0).__getattr__("_pop_node");
            PyObject length = frame.getlocal(3);
            PyObject nodeClass = frame.getglobal("Node");
            // Node receives the decoded type as the keyword argument type.
            PyObject[] nodeArgs = new PyObject[]{frame.getlocal(4)};
            String[] keywords = new String[]{"type"};
            PyObject node = nodeClass.__call__(state, nodeArgs, keywords);
            PyObject result = popNode.__call__(state, length, node);
            frame.f_lasti = -1;
            return result;
        }
    }

    /**
     * Discards the next entry; as this goes through pop, skipping a prolog also consumes all of
     * that node's children, nested ones included.
     */
    public PyObject skip$19(PyFrame frame, ThreadState state) {
        frame.setline(98);
        frame.getlocal(0).__getattr__("pop").__call__(state);
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Appends length successive pop results to current_node and returns it; since each pop may
     * start a node of its own, nested nodes are read depth-first and the cursor ends just past the
     * last descendant. A length of 0 returns the node empty.
     */
    public PyObject _pop_node$20(PyFrame frame, ThreadState state) {
        while(true) {
            frame.setline(101);
            if (!frame.getlocal(1).__nonzero__()) {
                frame.setline(104);
                PyObject currentNode = frame.getlocal(2);
                frame.f_lasti = -1;
                return currentNode;
            }

            frame.setline(102);
            frame.getlocal(2).__getattr__("append").__call__(state, frame.getlocal(0).__getattr__("pop").__call__(state));
            frame.setline(103);
            // Counting down ends the loop at zero; length comes from _length, whose masked value
            // is never negative.
            frame.setlocal(1, frame.getlocal(1)._isub(ONE));
        }
    }

    /**
     * Takes the child count from a prolog word as (prolog & LENGTH_MASK) >> 16; for 196613 (3 ×
     * 65536 + 5) this gives 3.
     */
    public PyObject _length$21(PyFrame frame, ThreadState state) {
        frame.setline(107);
        PyObject length = frame.getlocal(1)._and(LENGTH_MASK)._rshift(SHIFT);
        frame.f_lasti = -1;
        return length;
    }

    /**
     * Keeps the low 16 bits as the node type; for 196613 that is 5.
     */
    public PyObject _type$22(PyFrame frame, ThreadState state) {
        frame.setline(110);
        PyObject type = frame.getlocal(1)._and(TYPE_MASK);
        frame.f_lasti = -1;
        return type;
    }

    /**
     * Sets the shared static constants and code objects; being static, they are overwritten by
     * each new instance, and instance points to the latest one. Each Py.newCode call records the
     * argument count, the local names in slot order (the indexes the bodies pass to getlocal) and
     * the index call_function uses to find the body.
     */
    public converters$py(String filename) {
        instance = this;
        PAIR_FORMAT = PyString.fromInterned("<ff");
        SHIFT = Py.newInteger(16);
        SAMPLE_FORMAT = PyString.fromInterned("<fflf");
        NULL_TYPE = Py.newInteger(10);
        LENGTH_MASK = Py.newInteger(268369920);
        TYPE_MASK = Py.newInteger(65535);
        SOURCE_FILE = PyString.fromInterned("drivers/mibeno.v3/jython/mibeno/sdk/converters.py");
        UINT32_FORMAT = PyString.fromInterned("<L");
        VALIDITY_TEMPLATE = PyString.fromInterned("%s validity: %d");
        TWO = Py.newInteger(2);
        ONE = Py.newInteger(1);
        DATA_TEMPLATE = PyString.fromInterned("%s --> [left: %s, right: %s]");
        ZERO = Py.newInteger(0);
        moduleCode = Py.newCode(0, new String[0],
                filename, "<module>", 0,
                false, false, instance, 0,
                null, null, 0, 4096);
        // Three arguments plus a fourth local, size, in slot 3.
        unpackFromFallbackCode = Py.newCode(3, new String[]
                {"format", "blob", "offset", "size"},
                filename, "f", 9,
                false, false, instance, 1,
                null, null, 0, 4097);
        oneCalibrationSampleCode = Py.newCode(0, new String[0],
                filename, "OneCalibrationSample", 14,
                false, false, instance, 2,
                null, null, 0, 4096);
        oneCalibrationSampleInitCode = Py.newCode(4, new String[]
                {"self", "map_point", "validity", "quality"},
                filename, "__init__", 15,
                false, false, instance, 3,
                null, null, 0, 4097);
        oneCalibrationSampleStrCode = Py.newCode(1, new String[]
                {"self"},
                filename, "__str__", 20,
                false, false, instance, 4,
                null, null, 0, 4097);
        oneCalibrationSampleExtractCode = Py.newCode(2, new String[]
                {"blob", "offset", "x", "y", "v", "q"},
                filename, "_extract", 23,
                false, false, instance, 5,
                null, null, 0, 4097);
        oneCalibrationSampleSizeCode = Py.newCode(0, new String[0],
                filename, "_size", 28,
                false, false, instance, 6,
                null, null, 0, 4097);
        oneCalibrationDataCode = Py.newCode(0, new String[0],
                filename, "OneCalibrationData", 33,
                false, false, instance, 7,
                null, null, 0, 4096);
        oneCalibrationDataInitCode = Py.newCode(4, new String[]
                {"self", "true_point", "left_sample", "right_sample"},
                filename, "__init__", 34,
                false, false, instance, 8,
                null, null, 0, 4097);
        oneCalibrationDataStrCode = Py.newCode(1, new String[]
                {"self"},
                filename, "__str__", 39,
                false, false, instance, 9,
                null, null, 0, 4097);
        oneCalibrationDataExtractCode = Py.newCode(2, new String[]
                {"blob", "offset", "x", "y", "left", "right"},
                filename, "_extract", 42,
                false, false, instance, 10,
                null, null, 0, 4097);
        oneCalibrationDataSizeCode = Py.newCode(0, new String[0],
                filename, "_size", 49,
                false, false, instance, 11,
                null, null, 0, 4097);
        calibrationCode = Py.newCode(0, new String[0],
                filename, "Calibration", 54,
                false, false, instance, 12,
                null, null, 0, 4096);
        // Two arguments, self and blob; raw_data_size, offset, num_data and i fill slots 2–5 used
        // by the body.
        calibrationInitCode = Py.newCode(2, new String[]
                {"self", "blob", "raw_data_size", "offset", "num_data", "i"},
                filename, "__init__", 55,
                false, false, instance, 13,
                null, null, 0, 4097);
        calibrationPlotDataCode = Py.newCode(1, new String[]
                {"self"},
                filename, "plot_data", 71,
                false, false, instance, 14,
                null, null, 0, 4097);
        toCalibrationCode = Py.newCode(1, new String[]
                {"param_stack"},
                filename, "ToCalibration", 76,
                false, false, instance, 15,
                null, null, 0, 4097);
        paramStackReaderCode = Py.newCode(0, new String[0],
                filename, "ParamStackReader", 80,
                false, false, instance, 16,
                null, null, 0, 4096);
        // index is the third slot, the one the single ZERO default covers.
        paramStackReaderInitCode = Py.newCode(3, new String[]
                {"self", "param_stack", "index"},
                filename, "__init__", 81,
                false, false, instance, 17,
                null, null, 0, 4097);
        // pop takes only self; slots 1–4 hold the plain value or the prolog with its decoded
        // length and type.
        paramStackReaderPopCode = Py.newCode(1, new String[]
                {"self", "value", "node_prolog", "node_length", "node_type"},
                filename, "pop", 85,
                false, false, instance, 18,
                null, null, 0, 4097);
        paramStackReaderSkipCode = Py.newCode(1, new String[]
                {"self"},
                filename, "skip", 97,
                false, false, instance, 19,
                null, null, 0, 4097);
        paramStackReaderPopNodeCode = Py.newCode(3, new String[]
                {"self", "length", "current_node"},
                filename, "_pop_node", 100,
                false, false, instance, 20,
                null, null, 0, 4097);
        paramStackReaderLengthCode = Py.newCode(2, new String[]
                {"self", "node_prolog"},
                filename, "_length", 106,
                false, false, instance, 21,
                null, null, 0, 4097);
        paramStackReaderTypeCode = Py.newCode(2, new String[]
                {"self", "node_prolog"},
                filename, "_type", 109,
                false, false, instance, 22,
                null, null, 0, 4097);
    }

    /**
     * Returns the module body code, which runs when the module is loaded.
     */
    public PyCode getMain() {
        return moduleCode;
    }

    /**
     * Runs the module body as a top-level script with the given arguments.
     */
    public static void main(String[] args) throws Exception {
        Py.runMain(CodeLoader.createSimpleBootstrap(new converters$py("mibeno/sdk/converters$py").getMain()), args);
    }

    /**
     * Bootstrap that creates this class by reflection through its String filename constructor.
     */
    public static CodeBootstrap getCodeBootstrap() {
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(converters$py.class);
    }

    /**
     * Dispatches by the index stored in each PyCode to its body method; an index outside 0–22
     * yields Java null.
     */
    @Override
    public PyObject call_function(int index, PyFrame frame, ThreadState ts) {
        switch (index) {
            case 0: {
                return f$0(frame, ts);
            }
            case 1: {
                return f$1(frame, ts);
            }
            case 2: {
                return OneCalibrationSample$2(frame, ts);
            }
            case 3: {
                return __init__$3(frame, ts);
            }
            case 4: {
                return __str__$4(frame, ts);
            }
            case 5: {
                return _extract$5(frame, ts);
            }
            case 6: {
                return _size$6(frame, ts);
            }
            case 7: {
                return OneCalibrationData$7(frame, ts);
            }
            case 8: {
                return __init__$8(frame, ts);
            }
            case 9: {
                return __str__$9(frame, ts);
            }
            case 10: {
                return _extract$10(frame, ts);
            }
            case 11: {
                return _size$11(frame, ts);
            }
            case 12: {
                return Calibration$12(frame, ts);
            }
            case 13: {
                return __init__$13(frame, ts);
            }
            case 14: {
                return plot_data$14(frame, ts);
            }
            case 15: {
                return ToCalibration$15(frame, ts);
            }
            case 16: {
                return ParamStackReader$16(frame, ts);
            }
            case 17: {
                return __init__$17(frame, ts);
            }
            case 18: {
                return pop$18(frame, ts);
            }
            case 19: {
                return skip$19(frame, ts);
            }
            case 20: {
                return _pop_node$20(frame, ts);
            }
            case 21: {
                return _length$21(frame, ts);
            }
            case 22: {
                return _type$22(frame, ts);
            }
        }
        return null;
    }
}
