/*
 * Runs Python inside one shared Jython interpreter against the SDK's modules. Each test builds its
 * input with struct and ParamStack and checks it with Python assert statements, so a failed assert
 * raises out of exec and fails the JUnit test. start must run first: it packs the library, then
 * creates the interpreter and does the common imports. All tests share the interpreter's globals,
 * so each test rebinds the names it uses.
 */
package mibeno.sdk;

import net.ralredor.devices.mibeno.deploy.Deploy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.python.util.PythonInterpreter;

/**
 * The SDK's compiled Python modules as a script calls them, with the stand-in's ParamStack.
 */
public class LibraryTest
{
	private static PythonInterpreter python;

	@BeforeClass
	public static void start()
	{
		// Must come before the interpreter is built, since pack only reaches interpreters created
		// after it.
		Deploy.deploy();
		python = new PythonInterpreter();
		// Done once, so struct, ParamStack and Node are globals for every later test.
		python.exec("import struct\nfrom _tobiisdkjython import ParamStack\nfrom mibeno.sdk.types import Node");
	}

	private static void run(String... lines)
	{
		// Each argument becomes one Python source line, and the leading spaces inside the strings
		// form the Python blocks.
		python.exec(String.join("\n", lines));
	}

	@Test
	public void calibrationBlobBecomesPlotData()
	{
		// The blob holds a little-endian count of 3, then the 3 bytes 'raw', then a count of 2 and
		// two 40-byte records. Each record is a true point (x, x), a left sample (x, 0.5, validity
		// 1, quality 0.25) and a right sample (0.5, x, validity -1, quality 0.75). Dropping the
		// last byte must raise struct.error.
		run("from mibeno.sdk.converters import ToCalibration",
			"def record(x):",
			"    return struct.pack('<ff', x, x) + struct.pack('<fflf', x, 0.5, 1, 0.25) + struct.pack('<fflf', 0.5, x, -1, 0.75)",
			"blob = struct.pack('<L', 3) + 'raw' + struct.pack('<L', 2) + record(0.25) + record(0.75)",
			"stack = ParamStack()",
			"stack.append(blob)",
			"data = ToCalibration(stack).plot_data",
			"assert [(d.true_point.x, d.left.map_point.x, d.right.map_point.y) for d in data] == [(0.25, 0.25, 0.25), (0.75, 0.75, 0.75)]",
			"assert (data[1].left.validity, data[1].right.validity, data[1].right.quality) == (1, -1, 0.75)",
			"truncated = ParamStack()",
			"truncated.append(blob[:-1])",
			"try:",
			"    ToCalibration(truncated)",
			"    raise AssertionError('truncated blob accepted')",
			"except struct.error:",
			"    pass");
	}

	@Test
	public void paramStackReaderPopsAndSkipsNestedNodes()
	{
		// The tree is node 7 with children 1, node 8 and 2.5. Node 8 holds 'a' and an empty node
		// 9. The plain 99 follows the tree, so it comes out by a second pop. The second reader
		// starts at position 2; after skip, the next pop yields 2.5, so skip passed over node 8
		// and its nested child.
		run("from mibeno.sdk.converters import ParamStackReader",
			"stack = ParamStack()",
			"stack.append_node_prolog(7, 3)",
			"stack.append(1)",
			"stack.append_node_prolog(8, 2)",
			"stack.append('a')",
			"stack.append_node_prolog(9, 0)",
			"stack.append(2.5)",
			"stack.append(99)",
			"reader = ParamStackReader(stack)",
			"node = reader.pop()",
			"assert (node.type, node[0], node[1].type, node[1][0], node[1][1].type, node[1][1].children, node[2]) == (7, 1, 8, 'a', 9, [], 2.5)",
			"assert reader.pop() == 99",
			"reader = ParamStackReader(stack, 2)",
			"reader.skip()",
			"assert reader.pop() == 2.5");
	}

	@Test
	public void xdsRowsAndColumnsConvertTheirNodes()
	{
		// Type 4242 is registered to double its first child, so Pair(1, 2), written as a 4242 node
		// holding 3, reads back as 6. The row prolog declares three children (two columns and the
		// plain 7), yet len(row) is 2. Columns are keyed by their first value, 5 or 6. The plain
		// 'plain' is returned as its own data. to_tree accepts both an object with _tree_converter
		// and a ParamStack.
		run("from mibeno.sdk import xds",
			"from mibeno.sdk.converters import ParamStackReader",
			"xds.Converter.register(4242, lambda node: node[0] * 2)",
			"class Pair(object):",
			"    def __init__(self, a, b):",
			"        self.a, self.b = a, b",
			"    def _tree_converter(self, stack):",
			"        stack.append_node_prolog(4242, 1)",
			"        stack.append(self.a + self.b)",
			"column = ParamStack()",
			"column.append_node_prolog(xds.XDS_COL_TYPE_ID, 2)",
			"column.append(5)",
			"xds.Converter.to_tree(column, Pair(1, 2))",
			"stack = ParamStack()",
			"stack.append_node_prolog(xds.XDS_ROW_TYPE_ID, 3)",
			"xds.Converter.to_tree(stack, column)",
			"stack.append_node_prolog(xds.XDS_COL_TYPE_ID, 2)",
			"stack.append(6)",
			"stack.append('plain')",
			"stack.append(7)",
			"row = xds.Row(ParamStackReader(stack).pop())",
			"assert (len(row), row[5].data, row[5].node.type, row[6].data, row[6].id) == (2, 6, 4242, 'plain', 6)",
			"assert xds.Converter.convert(Node(type=1)) is None",
			"for wrong, error in ((lambda: xds.Row(Node(type=xds.XDS_COL_TYPE_ID)), ValueError),",
			"                     (lambda: xds.Column(Node(type=xds.XDS_ROW_TYPE_ID)), ValueError),",
			"                     (lambda: xds.Converter.convert(3), TypeError),",
			"                     (lambda: xds.Converter.to_tree(stack, 3), TypeError)):",
			"    try:",
			"        wrong()",
			"        raise AssertionError('accepted')",
			"    except error:",
			"        pass");
	}

	@Test
	public void protocolErrorTellsOpcodeErrorAndMessage()
	{
		// 513 is 0x201 and is printed as eight hex digits after the decimal opcode; a message
		// follows after ': '.
		run("from mibeno.sdk.basic import ProtocolError",
			"assert str(ProtocolError(1100, 513)) == 'Protocol error occured during opcode 1100: 0x00000201'",
			"assert str(ProtocolError(1100, 513, 'bad')).endswith('0x00000201: bad')");
	}

	@Test
	public void responseHandlerSubscribesWhenTheResponseArrives()
	{
		// subscribe_to raises ValueError on a missing subscriber, channel or callback, and on a
		// callback that is not callable. After the response (opcode 1010, error 0, payload 41),
		// the converter gives 42, and the callback gets (0, 42). The subscription is then passed
		// to _do_subscribe as (1280, len).
		run("from mibeno.sdk.basic import BasicEyetracker",
			"class Subscriber(object):",
			"    def _do_subscribe(self, channel, callback):",
			"        self.subscribed = (channel, callback)",
			"subscriber = Subscriber()",
			"responses = []",
			"handler = BasicEyetracker.ResponseHandlerFunctor(lambda payload: payload + 1, lambda *r: responses.append(r))",
			"for wrong in ((None, 1, len), (subscriber, None, len), (subscriber, 1, None), (subscriber, 1, 'text')):",
			"    try:",
			"        handler.subscribe_to(*wrong)",
			"        raise AssertionError('accepted')",
			"    except ValueError:",
			"        pass",
			"handler.subscribe_to(subscriber, 1280, len)",
			"handler(1010, 0, 41)",
			"assert (subscriber.subscribed, responses, handler.wait_for_result()) == ((1280, len), [(0, 42)], 42)");
	}

	@Test
	public void channelHandlerHandsOnDataOrTheError()
	{
		// With error 0 the payload is converted (21 becomes 42). With error 7 the callback gets
		// None instead of data.
		run("from mibeno.sdk.basic import BasicEyetracker",
			"received = []",
			"handler = BasicEyetracker.ChannelHandlerFunctor(lambda payload: payload * 2, lambda *r: received.append(r))",
			"handler(1280, 0, 21)",
			"handler(1280, 7, 21)",
			"assert received == [(0, 42), (7, None)], received");
	}

	@Test
	public void boundHandlerAddsItsArguments()
	{
		// The bound arguments are appended after the call's own arguments.
		run("from mibeno.sdk._native import BoundHandler",
			"calls = []",
			"BoundHandler(lambda *r: calls.append(r), 'a', 'b')(1, 2, 3)",
			"assert calls == [(1, 2, 3, 'a', 'b')], calls");
	}
}
