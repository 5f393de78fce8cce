/*
 * Runs one SrvWorkers session per test over a loopback socket pair and waits for the server thread
 * at teardown. Each test writes Msg requests with fresh tags and reads the replies with
 * Msg.readMsg. The tests check that error replies keep the session open, while replies sent by the
 * client close it.
 */
package ast.sibanez.srvworkers;

import ast.sibanez.workers.Departamento;
import ast.sibanez.workers.Empleado;
import ast.sibanez.workers.Worker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SrvWorkersTest {

	private Socket client;
	private DataOutputStream dos;
	private DataInputStream dis;
	private Thread server;

	@Before
	public void startSession() throws Exception {
		ArrayList<Worker> workers = new ArrayList<Worker>();
		workers.add(new Empleado(new Departamento("investigacion"), 1));
		// Port 0 picks a free port, and backlog 1 holds the client's connection until accept runs.
		// The listening socket closes after accept, but the accepted socket stays open for the
		// server.
		try (ServerSocket listen = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			client = new Socket(listen.getInetAddress(), listen.getLocalPort());
			final SrvWorkers srv = new SrvWorkers(listen.accept(), workers);
			server = new Thread(new Runnable() { public void run() { srv.run(); } });
		}
		server.start();
		// The 30-second timeout makes a missing reply fail the test instead of hanging it.
		client.setSoTimeout(30000);
		dos = new DataOutputStream(client.getOutputStream());
		dis = new DataInputStream(client.getInputStream());
	}

	@After
	public void endSession() throws Exception {
		client.close();
		server.join(30000);
		// salir is static, so it is reset here so that one test's session end does not reach the
		// next test's server.
		SrvWorkers.salir = false;
	}

	@Test
	public void unknownNumberAnswersRErrAndSessionGoesOn() throws Exception {
		// 99 is not in the list, whose only worker has number 1.
		new Msg.TGet(Msg.newTag()).writeTo(dos, 99);
		Assert.assertEquals("no existe el empleado solicitado", ((Msg.RErr) Msg.readMsg(dis)).getNot_exist());
		new Msg.TDel(Msg.newTag()).writeTo(dos, 99);
		Assert.assertEquals("no existe el empleado solicitado", ((Msg.RErr) Msg.readMsg(dis)).getNot_exist());
		new Msg.TGet(Msg.newTag()).writeTo(dos, 1);
		Assert.assertEquals(1, ((Msg.RGet) Msg.readMsg(dis)).getWorker().getNumworker());
	}

	@Test
	public void rerrFromClientEndsSession() throws Exception {
		new Msg.RErr(Msg.newTag()).writeTo(dos, "adios");
		// A read result of -1 means the server closed the connection.
		Assert.assertEquals(-1, dis.read());
	}

	@Test
	public void replyFromClientEndsSession() throws Exception {
		new Msg.ROk(Msg.newTag()).writeTo(dos, "Ok");
		Assert.assertEquals(-1, dis.read());
	}

	@Test
	public void readMsgRefusesUnknownType() throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		out.writeInt(1);
		// The failure message names 8 as the message type that readMsg must reject.
		out.writeInt(8);
		try {
			Msg.readMsg(new DataInputStream(new ByteArrayInputStream(bos.toByteArray())));
			Assert.fail("tipo 8 aceptado");
		} catch (Exception e) {
			Assert.assertEquals("Unknown message type", e.getMessage());
		}
	}
}
