/*
 * Builds one iBatis SqlMapClient from classpath file agro/scoi/dao/SqlMapConfig.xml on first
 * request and returns that client to later callers; the private constructor forbids instances.
 */
package agro.scoi.dao;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.Reader;

public class SCOIDao {
    private static SqlMapClient sqlMap = null;

    private SCOIDao() {
    }

    public static SqlMapClient getSqlMap() throws Exception {

        if (sqlMap == null) {
            //Inicializar el framework iBatis y establecer la comunicacion con la BD

            String resource = "agro/scoi/dao/SqlMapConfig.xml";
            // Try-with-resources closes the config reader once the client is built.
            try (Reader reader = Resources.getResourceAsReader(resource)) {
                sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader);
            }

        }

        return sqlMap;
    }
}
