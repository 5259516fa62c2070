class UrlMappings {

	static mappings = {
		"/$controller/$action?/$id?" {
			constraints {
			}
		}
		"/"(controller: 'index')
		"500"(view: '/error')
	}
}
