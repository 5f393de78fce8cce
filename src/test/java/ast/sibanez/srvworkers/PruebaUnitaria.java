package ast.sibanez.srvworkers;

import ast.sibanez.workers.Departamento;
import ast.sibanez.workers.Directivo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

public class PruebaUnitaria {

	/**
	 * Starts a fresh MainSrv on localhost:9999, because the expected lists assume only the seeded
	 * workers plus this test's additions; it waits for the line MainSrv prints once it listens.
	 */
	@Test
	public void test() throws Exception {
		Process srv = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), MainSrv.class.getName())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader srv_out = new BufferedReader(new InputStreamReader(srv.getInputStream()));
		String line;
		while ((line = srv_out.readLine()) != null && !line.equals("servidor escuchando en el puerto: 9999"));
		Assert.assertNotNull("MainSrv no arranco", line);
		
		CliWorkers cli_workers = new CliWorkers("localhost", 9999);
		int num_worker=3;
		Departamento dep_vent = new Departamento("ventas");
		Directivo direc = new Directivo(dep_vent, 8);
		
		try {
			Assert.assertTrue(cli_workers.addWorker(direc));
			Assert.assertEquals("(Empleado, num_ID: 3, departamento: investigacion, salario: 40000)", cli_workers.getWorker(num_worker).toString());
			Assert.assertTrue(cli_workers.listWorkers().equals("[(Directivo, num_ID: 0, departamento: investigacion, salario: 60000), (Directivo, num_ID: 1, departamento: investigacion, salario: 60000),"
	        		+ " (Empleado, num_ID: 2, departamento: investigacion, salario: 40000), (Empleado, num_ID: 3, departamento: investigacion, salario: 40000), (Empleado, num_ID: 4, departamento: investigacion, salario: 40000),"
	        		+ " (Becario, num_ID: 5, departamento: investigacion, salario: 10000), (Directivo, num_ID: 8, departamento: ventas, salario: 60000)]"));
			// Deleting number 3 removes the second Empleado; the other entries keep their order.
			Assert.assertTrue(cli_workers.deleteWorker(num_worker));
			// Number 3 is gone now: the server answers RErr and deleteWorker returns false.
			Assert.assertFalse(cli_workers.deleteWorker(num_worker));
						
			Assert.assertTrue(cli_workers.listWorkers().equals("[(Directivo, num_ID: 0, departamento: investigacion, salario: 60000), (Directivo, num_ID: 1, departamento: investigacion, salario: 60000),"
	        		+ " (Empleado, num_ID: 2, departamento: investigacion, salario: 40000), (Empleado, num_ID: 4, departamento: investigacion, salario: 40000),"
	        		+ " (Becario, num_ID: 5, departamento: investigacion, salario: 10000), (Directivo, num_ID: 8, departamento: ventas, salario: 60000)]"));			
			cli_workers.close();
			// The server ends its session when the client closes, and then stops.
			Assert.assertTrue(srv.waitFor(60, TimeUnit.SECONDS));
			
		} catch (Exception e) {
			// Any Exception fails the test.
			throw new AssertionError(e);
		} finally {
			srv.destroy();
		}
	}

}
