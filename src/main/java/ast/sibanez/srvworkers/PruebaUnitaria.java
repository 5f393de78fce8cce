package ast.sibanez.srvworkers;

import ast.sibanez.workers.Departamento;
import ast.sibanez.workers.Directivo;

import org.junit.Assert;
import org.junit.Test;

public class PruebaUnitaria {

	/**
	 * Needs a freshly started MainSrv on localhost:9999, because the expected lists assume only
	 * the seeded workers plus this test's additions.
	 */
	@Test
	public void test() {
		
		CliWorkers cli_workers = new CliWorkers("localhost", 9999);
		int num_worker=3;
		Departamento dep_vent = new Departamento("ventas");
		Directivo direc = new Directivo(dep_vent, 8);
		
		try {
			Assert.assertTrue(cli_workers.addWorker(direc));
			cli_workers.getWorker(num_worker);
			Assert.assertTrue(cli_workers.listWorkers().equals("[(Directivo, num_ID: 0, departamento: investigacion, salario: 60000), (Directivo, num_ID: 1, departamento: investigacion, salario: 60000),"
	        		+ " (Empleado, num_ID: 2, departamento: investigacion, salario: 40000), (Empleado, num_ID: 3, departamento: investigacion, salario: 40000), (Empleado, num_ID: 4, departamento: investigacion, salario: 40000),"
	        		+ " (Becario, num_ID: 5, departamento: investigacion, salario: 10000), (Directivo, num_ID: 8, departamento: ventas, salario: 60000)]"));
			// Deleting number 3 removes the second Empleado; the other entries keep their order.
			Assert.assertTrue(cli_workers.deleteWorker(num_worker));
						
			Assert.assertTrue(cli_workers.listWorkers().equals("[(Directivo, num_ID: 0, departamento: investigacion, salario: 60000), (Directivo, num_ID: 1, departamento: investigacion, salario: 60000),"
	        		+ " (Empleado, num_ID: 2, departamento: investigacion, salario: 40000), (Empleado, num_ID: 4, departamento: investigacion, salario: 40000),"
	        		+ " (Becario, num_ID: 5, departamento: investigacion, salario: 10000), (Directivo, num_ID: 8, departamento: ventas, salario: 60000)]"));			
			cli_workers.close();
			
		} catch (Exception e) {
			// Exceptions are only printed, but AssertionError is not an Exception and still fails
			// the test.
			e.printStackTrace();
		}
	}

}
